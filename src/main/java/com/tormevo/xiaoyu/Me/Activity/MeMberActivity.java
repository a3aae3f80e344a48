/*
 * Shows the signed-in user's membership level and VIP benefits. It reads the stored user record,
 * asks the server for that user's level and experience and for the VIP-equity HTML, and fills a
 * progress bar, level labels and a list of benefit lines. onCreate runs the steps in a fixed
 * order: inflate, bind views, load the user record, fire the two POST requests, then attach click
 * handlers. Each response callback writes straight into the bound views. Failed requests and
 * malformed JSON or numbers leave those views unchanged.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Me.Adapter.MeMberAdapter;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class MeMberActivity extends AppCompatActivity {

    TextView tv_start_mber;
    TextView tv_dja_mber;
    TextView tv_djb_mber;
    ImageView iv_back;
    RecyclerView rv_mber;
    TextView tv_hy_state;
    TextView tv_djc_me;
    TextView tv_end_me;
    ProgressBar progressBar;
    /**
     * The content object of the locally stored user; its id is the user_id sent with the user-info
     * request.
     */
    private JSONObject userjson;
    /**
     * Benefit texts, one entry per <p> element of the vip_equity HTML, handed to MeMberAdapter.
     */
    private ArrayList<String> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_mber);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Must follow setContentView so the views exist, and must precede the calls below, which
        // all use the bound fields.
        ButterKnife.bind(this);
        // initData has to come before UserInfoData, which reads userjson to build its request.
        initData();
        UserInfoData();
        LevelInfoData();
        onClick();
    }

    private void onClick() {
        iv_back.setOnClickListener(v -> {
            MeMberActivity.this.finish();
        });
        // Opens HuiYunStateActivity without finishing this screen.
        tv_hy_state.setOnClickListener(v -> {
            startActivity(new Intent(MeMberActivity.this,HuiYunStateActivity.class));
        });
    }

    private void LevelInfoData() {
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/Set").addParams("field", "vip_equity").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The vip_equity value is an HTML fragment, so Jsoup parses it to list the
                    // plain text of each paragraph. For example, "<p>A</p><p>B <b>C</b></p>"
                    // yields "A" and "B C".
                    org.jsoup.nodes.Document doc = Jsoup.parse(jsonObject.getJSONObject("content").getString("vip_equity"));
                    Elements el = doc.getElementsByTag("p");

                    for (int i=0;i<el.size();i++){
                        arrayList.add(doc.getElementsByTag("p").get(i).text());
                    }
                    // The adapter is built only after the list is filled, so the RecyclerView
                    // shows every benefit at once; a JSON error leaves it with no adapter.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                    rv_mber.setLayoutManager(linearLayoutManager);
                    MeMberAdapter meMberAdapter = new MeMberAdapter(arrayList,getApplicationContext());
                    rv_mber.setAdapter(meMberAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void UserInfoData() {
        OkHttpUtils.post().url(UrlUtil.Url+"api/center/UserInfo")
                .addParams("user_id",userjson.optString("id"))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject content = jsonObject.getJSONObject("content");
                    JSONObject level = content.getJSONObject("level");
                    // Example: num "3", end "500" and experience "120" give labels 3, 4 (the next
                    // level), 3 and 120, a bar at 120 out of 500, and 380 remaining in
                    // tv_start_mber.
                    tv_dja_mber.setText(level.getString("num"));
                    // getInt also accepts a numeric string such as "3", so the next level is still
                    // computed when num arrives as text.
                    tv_djb_mber.setText((level.getInt("num")+1)+"");
                    tv_djc_me.setText(level.getString("num"));
                    tv_end_me.setText(content.optString("experience"));
                    // end and experience must be integer strings. Otherwise parseInt throws
                    // NumberFormatException, which is caught below and leaves the progress unset.
                    progressBar.setMax(Integer.parseInt(level.getString("end")));
                    progressBar.setProgress(Integer.parseInt(content.optString("experience")));
                    int end = Integer.parseInt(level.getString("end"));
                    int experience = Integer.parseInt(content.optString("experience"));
                    // Points still needed to reach the level's end; the value goes negative if
                    // experience already exceeds end.
                    int i =  end-experience;
                    tv_start_mber.setText(i+"");
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initData() {
        try {
            userjson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Resources getResources() {
        // Pins fontScale to 1 so the system font-size setting does not enlarge this screen's text;
        // a scale of 1.3, for example, is reset before the resources are returned, and the update
        // only runs when the scale differs.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) { //非默认值
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
