/*
 * Lists the records returned by the RedLog endpoint for the stored user. onCreate reads the user
 * and the avatar and QRcode intent extras, finds the views and attaches a RecordingAdapter given
 * those two values, then requests the records. The reply is parsed with Gson into the list the
 * adapter holds, which is cleared, refilled and then notified.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Me.Adapter.RecordingAdapter;
import com.tormevo.xiaoyu.Me.Bean.RecordingBean;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordingActivity extends AppCompatActivity {
    private RelativeLayout mTitle;
    private ImageView mIvBreak;
    private TextView mTvTitleText;
    private SmartRefreshLayout mSrlSmart;
    private RecyclerView mRvList;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place, never reassigned,
     * so the adapter keeps seeing it.
     */
    ArrayList<RecordingBean.ContentBean> list = new ArrayList<>();
    private RecordingAdapter adapter;
    private JSONObject userJson;
    /**
     * avatar and QRcode start as the intent extras of the same names, which are null when the
     * launcher did not supply them.
     */
    private String avatar;
    private String QRcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_recording);
        // initData must come first because initView builds the adapter from avatar and QRcode, and
        // initRecordingData sends the id from userJson.
        initData();
        initView();
        initClick();
        initRecordingData();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        // The adapter receives avatar and QRcode as they are now; assigning new strings to the
        // fields later does not change what the adapter holds.
        adapter = new RecordingAdapter(list, getApplicationContext(), this,avatar,QRcode);
        mRvList.setAdapter(adapter);
        mRvList.setLayoutManager(layoutManager);

    }

    private void initData() {
        try {
            // If reading the user throws, the extras below are skipped too, since they sit in the
            // same try block, and avatar and QRcode stay null.
            userJson = ShareUtil.getUser(getApplication()).getJSONObject("content");
            Intent intent = getIntent();
            avatar = intent.getStringExtra("avatar");
            QRcode = intent.getStringExtra("QRcode");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Reloads avatar and QRcode from the UserInfo endpoint into the fields; failed requests are
     * ignored and leave the fields as they were.
     */
    private void initUserData(){
        OkHttpUtils.post()
                .url(UrlUtil.Url+"api/center/UserInfo")
                .addParams("user_id",userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response).getJSONObject("content");
                            avatar = jsonObject.optString("avatar");
                            QRcode = jsonObject.optString("QRcode");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    private void initClick() {
        mIvBreak.setOnClickListener(v -> {
            finish();
        });
    }

    private void initView() {
        mTitle = findViewById(R.id.title);
        mIvBreak = findViewById(R.id.iv_break);
        mTvTitleText = findViewById(R.id.tv_title_text);
        mSrlSmart = findViewById(R.id.srl_smart);
        mRvList = findViewById(R.id.rv_list);
        // The adapter is built only after mRvList has been found, since initAdapter attaches it to
        // that view.
        initAdapter();
    }

    /**
     * 领取记录
     */
    private void initRecordingData() {
        OkHttpUtils.post()
                .url(UrlUtil.Url+"api/red/RedLog")
                .addParams("user_id",userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                        RecordingBean recordingBean = new Gson().fromJson(response,RecordingBean.class);
                        // Clearing before adding means a repeated request shows each record once
                        // instead of appending duplicates.
                        list.clear();
                        list.addAll(recordingBean.getContent());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // On failure the list keeps whatever it already held and a short "加载失败"
                        // (load failed) toast is shown.
                        Toast.makeText(RecordingActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
