/*
 * Lets the user write a post with a title, a rich-text body with images and chosen communities,
 * then sends it to the server. onCreate binds views, loads the user, restores a saved draft, and
 * wires listeners and a broadcast receiver. A community choice arrives as a broadcast that fills
 * the tag row and allcommunity. A picked image is uploaded and its returned path is inserted into
 * the editor. Sending checks the title, body, community and text length before posting. Leaving
 * with content offers to save a draft, which the next open restores.
 */
package com.tormevo.xiaoyu.Main.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.View.FlowLayout;
import com.tormevo.xiaoyu.Login.Activity.SeleterCommunityActivity;
import com.tormevo.xiaoyu.Main.View.GlideEngine;
import com.tormevo.xiaoyu.Main.mClass.Video;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.MyDialog;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.SharedPreferencesUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UpDataUI.MyUIReceiver;
import com.tormevo.xiaoyu.util.UpDataUI.UpdateUIListenner;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.rex.editor.view.RichEditorNew;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class SendTextOrImgActivity extends AppCompatActivity {
    ImageView ivBreak;
    RelativeLayout title;
    EditText etTitle;
    TextView tvTextNum;
    TextView tvAddCommunity;
    FlowLayout flTag;
    TextView tvSendButton;
    TextView tvTitleText;
    RichEditorNew richEditor;
    LinearLayout ivImgAdd;
    NestedScrollView nsvEditLayout;
    LinearLayout llEditLayout;
    Button btn_test;
    public static final int RESULT_CHOOSE = 123;
    /**
     * Path of the last image returned by the upload server. It starts empty, is restored from the
     * draft in initView, is replaced in uploadFile, and is saved with the draft.
     */
    private String pageUrlHtml = "";
    /**
     * Community ids from the latest selection broadcast. Null means none has been chosen yet,
     * which blocks sending.
     */
    private String[] allcommunity;
    /**
     * The logged-in user's content object, read once in initData; its id goes into the post
     * request.
     */
    private JSONObject userJson;
    private com.zyao89.view.zloading.ZLoadingDialog dialog;
    private MyUIReceiver myUiReceiver;
    /**
     * Plain text built by getSource; the code here only writes it to the log.
     */
    private String speechText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays the content out behind the status bar with dark status icons, which is why initView
        // pads the title bar.
        TitleUtil.makeStatusBarTransparent(this);

        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);
        App.addDestoryActivity(this, "SendTextOrImgActivity");
        setContentView(R.layout.activity_send_text_or_img);
        // Views must be bound before the init methods run, since they all use the bound fields;
        // initData runs first so the user is loaded before any send.
        ButterKnife.bind(this);
        initData();
        initView();
        initOnClick();
        initManager();
        // Turns off the analytics SDK's logging and encryption and sets its session continuation
        // interval to 3000 ms.
        UMConfigure.setLogEnabled(false);
        com.umeng.commonsdk.UMConfigure.setEncryptEnabled(false);
        MobclickAgent.setSessionContinueMillis(3000);
        // Test button that shows the editor's current HTML as a toast.
        btn_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SendTextOrImgActivity.this,richEditor.getHtml(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics SDK can time visits to this page.
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initView() {
        // Top padding is 30 px plus the status bar height, because the layout draws under the
        // status bar.
        title.setPadding(30, 30 + TitleUtil.getStatusBarHeight(getApplicationContext()), 30, 30);
        richEditor.setNeedAutoPosterUrl(true);
        richEditor.focusEditor();
        // Restores a saved draft: the last image path, the body HTML when it is not empty, and the
        // title with its counter. An empty title shows the hint instead.
        Video video = SharedPreferencesUtil.getTextOrImg(this);
        pageUrlHtml = video.getMeVideo();
        if(!video.getPageHtml().isEmpty()){
            richEditor.setHtml(video.getPageHtml());
        }
        String value = video.getTitle();
        if(value.isEmpty()){
            etTitle.setHint("取一个好玩的名字吧~");
        } else {
            etTitle.setText(value);
            tvTextNum.setText("(" + value.length() + "/40)");
        }
        // Created once and reused by each send; upload's callbacks cancel it.
        dialog = new ZLoadingDialog(this);
    }

    /**
     * Exposed to JavaScript running in a WebView. Turns HTML into plain text: it removes
     * whitespace, strips tags, and twice cuts everything through the first '}'. It then removes
     * the page title, the text of each guid-img element and the table text. With no '}', indexOf
     * gives -1 and substring(0) keeps the whole string. Example: "<p>ab}cd</p>" becomes "ab}cd",
     * then "cd".
     */
    @JavascriptInterface
    public String getSource(String content) {
        // The pattern removes every whitespace character, including line breaks, so words run
        // together.
        String text = content.replaceAll("\\s*|\t|\r|\n", "");
        speechText = text.replaceAll("<[^>]*>","");
        String removeStyle = speechText.substring(speechText.indexOf("}") + 1);
        speechText = removeStyle;
        speechText = speechText.substring(speechText.indexOf("}") + 1);

        // Parses the original content rather than the stripped text, so the title, image captions
        // and table can still be found by tag and class.
        Document doc = Jsoup.parseBodyFragment(content);
        String title = doc.select("title").text();

        // The title, each caption and the table text are passed as regular expressions;
        // replaceFirst drops only the first match of the title.
        speechText = speechText.replaceFirst(title, "");
        Elements imgElements = doc.getElementsByClass("guid-img");
        if(imgElements != null && !imgElements.isEmpty()){

            for(int i = 0; i < imgElements.size();i++){
                String deletePicName = imgElements.get(i).text();
                Log.i("YYYY", "delete pic name " + deletePicName);
                speechText = speechText.replaceAll(deletePicName, "");
            }
        }
        // Spaces are removed from the table text because the stripped text has no whitespace left
        // to match against.
        String deleteText = doc.select("table").text().replaceAll(" ","");
        speechText = speechText.replaceAll(deleteText,"");
        Log.i("YYYY","final text = " + speechText);
        return speechText;
    }

    private void initData() {
        try {
            // If the stored user has no content object, the exception is printed and userJson
            // stays null.
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void initOnClick() {
        ivBreak.setOnClickListener(view -> {
            userBack();
        });
        ivImgAdd.setOnClickListener(view -> {
            openDirChooseFile();
        });
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length on each change; typing "hello" shows
                // (5/40).
                int textLn = s.length();
                tvTextNum.setText("(" + textLn + "/40)");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Opens the community picker with type 2. This class reads a selection only from the
        // broadcast handled in initManager.
        tvAddCommunity.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), SeleterCommunityActivity.class);
            intent.putExtra("type", 2);
            startActivity(intent);
        });
        // Checks run in order and stop at the first failure: title present, body not null, body
        // not just "<br>", a community chosen, then text length.
        tvSendButton.setOnClickListener(view->{
            if (etTitle.getText().toString().isEmpty()) {
                Toast.makeText(this, "请补全标题", Toast.LENGTH_SHORT).show();
            } else if (richEditor.getHtml() == null) {
                Toast.makeText(this, "请添加图文", Toast.LENGTH_SHORT).show();
            } else if (richEditor.getHtml().equals("<br>")){
                Log.d("getHtml: ",richEditor.getHtml());
                Toast.makeText(this, "请添加图文", Toast.LENGTH_SHORT).show();
            } else if (allcommunity == null) {
                Toast.makeText(this, "请选择社区", Toast.LENGTH_SHORT).show();
            } else {
                String text = richEditor.getHtml().toString();
                // Length counts the body's text with tags decoded and spaces removed. 49 such
                // characters are rejected, 50 to 19999 pass, and 20000 or more are rejected.
                String textLn = Html.fromHtml(text).toString().replace(" ", "");
                if (textLn.length() < 50) {
                    Toast.makeText(this, "最少输入50个字", Toast.LENGTH_SHORT).show();
                }else if(textLn.length() >= 20000){
                    Toast.makeText(this, "最大输入20000个字", Toast.LENGTH_SHORT).show();
                }else {
                    // The loading dialog stays up until one of upload's callbacks cancels it.
                    dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                            .setLoadingColor(Color.parseColor("#707070"))
                            .setHintText("Loading...")
                            .setHintTextSize(16)
                            .setHintTextColor(Color.WHITE)
                            .setDurationTime(0.5)
                            .setDialogBackgroundColor(Color.parseColor("#CC111111"))
                            .show();
                    Log.d("Html: ", richEditor.getHtml());
                    upload();
                }
            }
        });
        // A tap anywhere on the edit area focuses the editor and toggles the soft keyboard.
        llEditLayout.setOnClickListener(view->{
            Log.d("图文布局: ", "keyi1");
            richEditor.requestFocus(View.FOCUS_DOWN);
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        });
    }


    /**
     * Shared by the back icon and the back key. A body that is null, empty or just "<br>" closes
     * the screen at once. Otherwise a dialog offers to drop or keep the draft, and both choices
     * cancel the dialog and close the activity.
     */
    private void userBack() {
        String content = richEditor.getHtml();
        if(content == null || content.isEmpty() || content.equals("<br>")){
            finish();
        }else{
            LayoutInflater mInflater = (LayoutInflater) getLayoutInflater();
            View popView = (View) mInflater.inflate(R.layout.layout_pop_iskeep, null);
            MyDialog mMyDialog = new MyDialog(this, 0, 0, popView, R.style.DialogTheme);
            mMyDialog.setCancelable(true);
            TextView tv_not_keep = popView.findViewById(R.id.tv_not_keep);
            TextView tv_keep = popView.findViewById(R.id.tv_keep);

            tv_not_keep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMyDialog.cancel();
                    finish();
                }
            });
            tv_keep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keepTextOrImg();
                    mMyDialog.cancel();
                    finish();
                }
            });
            mMyDialog.show();
        }
    }

    /**
     * Saves the image path, title and body HTML, which initView reads back through
     * SharedPreferencesUtil.getTextOrImg on the next open. The getSource call only feeds the log.
     */
    private void keepTextOrImg() {
        Log.d("upload: getTEXT", getSource(richEditor.getUrl()));
        SharedPreferencesUtil.addTextOrImg(this,pageUrlHtml,etTitle.getText().toString(),richEditor.getHtml());
        Toast.makeText(this, "保留成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Registers for broadcasts with the action "通知" and acts only on JSON with code 1001. That
     * JSON carries comma-separated names in msg.seleter and ids in msg.seleter_id.
     */
    private void initManager() {
        myUiReceiver = new MyUIReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("通知");
        registerReceiver(myUiReceiver, filter);
        myUiReceiver.SetOnUpdateUIListenner(new UpdateUIListenner() {
            @Override
            public void UpdateUI(String names) {
                Log.d("UpdateUI: ", names);
                JSONObject json = null;
                try {
                    json = new JSONObject(names);
                    if (json.optInt("code") == 1001) {
                        String seleter = json.optJSONObject("msg").optString("seleter");
                        String seleterId = json.optJSONObject("msg").optString("seleter_id");
                        String[] seleters = seleter.split(",");
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, 20, 20, 26);
                        // Old tags are removed first, so each selection replaces the previous one
                        // instead of adding to it.
                        flTag.removeAllViews();
                        // Example: seleter "A,B" with seleter_id "3,7" gives tags #A and #B and
                        // sets allcommunity to {"3","7"}.
                        for (int i = 0; i < seleters.length; i++) {
                            TextView tv = new TextView(getApplicationContext());
                            tv.setPadding(28, 10, 28, 10);

                            tv.setText("#" + seleters[i]);
                            tv.setMaxEms(10);
                            tv.setSingleLine();

                            tv.setBackgroundResource(R.drawable.main_search_tag_bg);
                            tv.setLayoutParams(lp);
                            // Tapping a tag reopens the picker, the same as the add button does.
                            tv.setOnClickListener(view -> {
                                Intent intent = new Intent(getApplicationContext(), SeleterCommunityActivity.class);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            });
                            flTag.addView(tv, lp);
                        }
                        // Setting this lets the send handler's community check pass.
                        allcommunity = seleterId.split(",");
                        flTag.setVisibility(View.VISIBLE);
                        // The add button is hidden once tags show; the tags themselves now open
                        // the picker.
                        tvAddCommunity.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Posts the draft as type 3 with the user id, community ids, title and body HTML. The
     * callbacks cancel the loading dialog that the send handler showed.
     */
    private void upload() {
        Log.d("upload: title",userJson.optString("id"));
        // Arrays.toString gives "[3, 7]" and the substring drops the brackets, so the server
        // receives "3, 7".
        Log.d("upload: community",Arrays.toString(allcommunity).substring(1,Arrays.toString(allcommunity).length()-1));
        Log.d("upload: content",richEditor.getHtml());
        Log.d("upload: getTEXT", getSource(richEditor.getUrl()));
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/Invitation/InvitationAdd")
                .addParams("user_id", userJson.optString("id"))
                .addParams("type", "3")
                .addParams("community", Arrays.toString(allcommunity).substring(1,Arrays.toString(allcommunity).length()-1))
                .addParams("title",etTitle.getText().toString())
                .addParams("content", richEditor.getHtml())
                .build()
                .execute(new StringCallback() {
                    // A network failure keeps the activity open, so the post can be sent again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.cancel();
                        Toast.makeText(getApplicationContext(),"上传失败",Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("上传: ", response);
                        JSONObject json = null;
                        try {
                            json = new JSONObject(response);
                            // Only code 200 finishes the activity; any other code closes the
                            // loading dialog and keeps the post for another try.
                            if (json.optInt("code") == 200) {
                                dialog.cancel();
                                Toast.makeText(getApplicationContext(),"上传成功！",Toast.LENGTH_SHORT).show();
                                SendTextOrImgActivity.this.finish();
                            } else {
                                dialog.cancel();
                                Toast.makeText(getApplicationContext(),"上传失败",Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Opens the gallery for a single image; the pick returns through onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    public void openDirChooseFile() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this gallery request is handled; with maxSelectNum(1), the
        // first entry is the only one.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            uploadFile(selectList.get(0).getRealPath());

        }
    }

    //以存储为目的的文件上传，通过返回文件的path，来实现上传功能
    private void uploadFile(String inputPath) {
        File file = new File(inputPath);
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/login/uploads")
                .addHeader("type", "images")
                .addParams("type", "images")
                .addFile("file", file.getName() + ".png", file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("onResponse: ", response);
                        JSONObject json1 = null;
                        try {
                            json1 = new JSONObject(response);
                            // The returned path replaces pageUrlHtml, so a saved draft keeps the
                            // latest image, and is also inserted into the editor.
                            pageUrlHtml = json1.optString("path");
                            richEditor.insertImage(pageUrlHtml,false);

                            } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed on press, so userBack decides whether and how the activity
        // closes.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            userBack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Forces fontScale back to 1, so a system text size of, say, 1.3 does not enlarge this
     * screen's text. The configuration is rewritten only when the scale differs from 1.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1)//非默认值
        {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }

}
