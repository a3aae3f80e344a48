/*
 * Shows one comment and its replies for a post. The comment arrives as a serialized intent extra
 * and is shown at the top. Replies are fetched page by page from the server into commentsList and
 * rendered by CommentAdapter. The page counter is shared by the pull-to-refresh, load-more and
 * send paths: refresh and a successful send reset it to 0 before refetching, and each fetch
 * increments it before posting. Replies are sent from the keyboard's send action, and a successful
 * send reloads the list from the first page.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Adapter.CommentAdapter;
import com.tormevo.xiaoyu.Home.mClass.Comment;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.AndroidBug5497Workaround;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论详情页
 */
public class AticleCommentActivity extends AppCompatActivity {

    ImageView ivBreak;//返回
    RelativeLayout title;
    ImageView ivHead;//头像
    TextView tvNickname;//昵称
    TextView tvTime;//时间
    TextView tvContent;//主评论内容
    RecyclerView rvCommentLayout;//列表控件
    SmartRefreshLayout srlSmart;//刷新控件
    EditText etSend;//发送
    NestedScrollView nsvLayout;

    /**
     * Logged-in user's data; its id is posted as user_id with every request.
     */
    private JSONObject userJson;

    private CommentAdapter commentAdapter;
    /**
     * Backing list handed to CommentAdapter; it is cleared and appended in place, then the adapter
     * is notified.
     */
    private ArrayList<Comment> commentsList = new ArrayList<>();
    /**
     * Number of the last requested page; 0 means nothing has been requested yet, so the next fetch
     * asks for page 1.
     */
    private int page = 0;
    /**
     * pid and invitation_id come from the intent and are sent with both the list query and new
     * replies.
     */
    private String pid;
    private String invitation_id;
    private Comment comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        TitleUtil.makeStatusBarTransparent(this);
        // Content is laid out under the status bar, which is why initView adds the status-bar
        // height to the title's top padding.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "ArticleDetailsActivity");
        setContentView(R.layout.activity_aticle_comment);
        // Must run after setContentView and before initView, which reads the bound view fields.
        ButterKnife.bind(this);
        AndroidBug5497Workaround.assistActivity(this);
        // initData comes first because initView reads comment, pid, invitation_id and userJson.
        initData();
        initView();
        initOnClick();
    }


    private void initData() {
        try {
            Intent intent = getIntent();
            pid = intent.getStringExtra("id");
            invitation_id = intent.getStringExtra("invitation_id");
            comment = (Comment) intent.getSerializableExtra("data");
            // A JSONException here is only printed, which leaves userJson null; the intent extras
            // above are already assigned by then.
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Example: with a 72 px status bar the title gets top padding 102, and 30 on the other
        // sides.
        title.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext()) + 30, 30, 30);

        //设置recyclerview为竖直线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                //让宽度和RecyclerView相同
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCommentLayout.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        rvCommentLayout.setItemAnimator(new DefaultItemAnimator());
        rvCommentLayout.setHasFixedSize(false);

        // The adapter shares commentsList, so later add or clear calls show up after a notify.
        commentAdapter = new CommentAdapter(getApplicationContext(), commentsList, 2);
        rvCommentLayout.setAdapter(commentAdapter);
        //消除闪烁
        ((SimpleItemAnimator) rvCommentLayout.getItemAnimator()).setSupportsChangeAnimations(false);
        // First load: page goes from 0 to 1. Null means no refresh indicator needs finishing.
        getInvitationComment(null);

        // The header fields come from the "data" extra, so it must be present or these calls throw
        // a NullPointerException.
        Glide.with(getApplicationContext()).load(comment.getAvatar()).transform(new CenterCrop(), new GlideRoundTransform(getApplicationContext(), 50)).into(ivHead);
        tvNickname.setText(comment.getNickname());
        tvTime.setText(comment.getCreate_time());
        tvContent.setText(comment.getComment());
    }

    private void initOnClick() {
        ivBreak.setOnClickListener(view -> {
            finish();
        });



        //软键盘上发送按钮点击事件
        etSend.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the send action is consumed; other editor actions fall through to default
            // handling.
            if (i == EditorInfo.IME_ACTION_SEND) {
                sendText();
                return true;
            }
            return false;
        });


        srlSmart.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true).setPrimaryColor(Color.parseColor("#ffffff")).setAccentColor(Color.parseColor("#73BDEA")));
        //底部样式
        srlSmart.setRefreshFooter(new BallPulseFooter(this).setNormalColor(Color.parseColor("#73BDEA")).setAnimatingColor(Color.parseColor("#73BDEA")));
        // Clears the list and resets page, so the refetch requests page 1 instead of appending.
        srlSmart.setOnRefreshListener(refreshLayout -> {
            commentsList.clear();
            commentAdapter.notifyDataSetChanged();
            page = 0;
            getInvitationComment(refreshLayout);
        });
        // Load more leaves page as is; getInvitationComment advances it to the next page.
        srlSmart.setOnLoadMoreListener(refreshLayout -> {
            getInvitationComment(refreshLayout);
        });

    }
//发送评论
    private void sendText() {
        // Posts the typed text as a reply. The text is not checked, so an empty field is posted as
        // it is.
        OkHttpUtils.post().url(UrlUtil.Url + "api/Invitation/InvitationCommentAdd")
                .addParams("user_id", userJson.optString("id"))
                .addParams("invitation_id", invitation_id)
                .addParams("comment", etSend.getText().toString())
                .addParams("pid", pid)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(getApplicationContext(), "评论失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("onResponse: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    // Only code 200 counts as success; any other code leaves the text and the list
                    // untouched.
                    if (code == 200) {
                        Toast.makeText(getApplicationContext(), "评论成功", Toast.LENGTH_SHORT).show();
                        etSend.setText("");
                        commentsList.clear();
                        // List and page are reset here so the reload below starts again from page
                        // 1 and includes the new reply.
                        page = 0;

                        // Hides the keyboard from whichever view holds focus, if any.
                        View view = getCurrentFocus();
                        if (null != view) {
                            InputMethodManager inputMethodManager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        getInvitationComment(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
//    获取所有列表
    private void getInvitationComment(RefreshLayout refreshLayout) {
        // Incremented before the request is sent, so the server receives the new page number.
        // Example: after page 2 has loaded, this asks for page 3.
        page++;
        OkHttpUtils.post().url(UrlUtil.Url + "api/Invitation/InvitationComment")
                .addParams("user_id", userJson.optString("id"))
                .addParams("invitation_id", invitation_id)
                .addParams("pid", pid)
                .addParams("page", page + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the increment so a retry asks for the same page again; for example, a
                // failed page 3 leaves page at 2.
                page--;
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore(false);
                    refreshLayout.finishRefresh(false);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("onResponse: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Each element of "content" becomes a Comment appended to the list. Nickname
                    // and avatar are read from the nested userInfo object.
                    JSONArray jsonArray = jsonObject.optJSONArray("content");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        Comment comment = new Comment(
                                jsonObject1.optString("id"),
                                jsonObject1.optString("pid"),
                                jsonObject1.optString("user_id"),
                                jsonObject1.optString("invitation_id"),
                                jsonObject1.optString("comment"),
                                jsonObject1.optString("create_time"),
                                jsonObject1.optString("status"),
                                jsonObject1.optJSONObject("userInfo").optString("nickname"),
                                jsonObject1.optJSONObject("userInfo").optString("avatar"),

                                jsonObject1.optString("pid_comment"),//2级评论
                                jsonObject1.optString("comment_count"),//评论总数
                                jsonObject1.optInt("praise"),//主评点赞
                                jsonObject1.optString("praise_status"),//是否点赞
                                jsonObject1.optInt("tuijian"),//是否是推荐
                                jsonObject1.optInt("hot")//是否是热门
                        );
                        commentsList.add(comment);
                    }
                    // One full notify after the whole page has been appended.
                    commentAdapter.notifyDataSetChanged();
                    if (refreshLayout != null) {
                        // Both finish calls run because the same method serves refresh and load
                        // more, and the layout is passed either way.
                        refreshLayout.finishLoadMore(true);
                        refreshLayout.finishRefresh(true);
                        // An empty page shows the toast only on refresh or load more, not on the
                        // initial or post-send load, where refreshLayout is null.
                        if (jsonArray.length() == 0) {
                            Toast.makeText(getApplicationContext(), "没有数据啦", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 返回键抬起时消费该事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for a back-key event whose action is ACTION_UP; every other event goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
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
     * 禁止字体大小随系统变化
     */
    @Override
    public Resources getResources() { // 禁止字体大小随系统变化
        Resources resources = super.getResources();
        final Configuration configuration = resources.getConfiguration();
        // Forces fontScale back to 1.0 whenever the system font size differs, so text keeps the
        // sizes set in the layouts.
        if (configuration.fontScale != 1.0f) {
            // override the changed font scale
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
