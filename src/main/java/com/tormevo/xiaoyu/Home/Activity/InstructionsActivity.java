/*
 * Shows a list of usage instructions fetched from the server and opens FeedbackActivity from a
 * feedback row. After the views are bound, initData reads the stored user's "content" object,
 * initView pads the title bar and starts the request in getInstructions, and initOnClick wires the
 * back and feedback clicks. When the reply arrives, each item of its "content" array becomes an
 * InstructionData appended to instructionData, and only then is the RecyclerView given a vertical
 * LinearLayoutManager and an InstructionAdapter over that list.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Adapter.InstructionAdapter;
import com.tormevo.xiaoyu.Home.mClass.InstructionData;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InstructionsActivity extends AppCompatActivity {

    ImageView ivBreak;
    RelativeLayout title;
    RecyclerView rvInstruction;
    LinearLayout llFeedbackLayout;

    private JSONObject userJson;//用户登录信息
    private InstructionAdapter instructionAdapter;
    /**
     * Filled only by the reply in getInstructions and only ever appended to.
     */
    private ArrayList<InstructionData> instructionData = new ArrayList<>();

    public InstructionsActivity() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "InstructionsActivity");
        setContentView(R.layout.activity_instructions2);
        ButterKnife.bind(this);

        initData();
        initView();
        initOnClick();
    }


    /**
     * 设置适配布局
     */
    private void initView() {
        title.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext()) + 30, 30, 30);// 处理沉浸式状态栏和标题栏的冲突的问题
        // The request starts here, after title is padded; the list shows nothing until onResponse
        // attaches the adapter.
        getInstructions();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        try {
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 全部的点击事件
     */
    private void initOnClick() {

        ivBreak.setOnClickListener(view -> {
            finish();
        });

        llFeedbackLayout.setOnClickListener(view -> {
            // Opens the feedback form without finishing this screen.
            startActivity(new Intent(getApplicationContext(),FeedbackActivity.class));
        });

    }


    /**
     * 获取使用说明
     */
    private void getInstructions() {
        OkHttpUtils.post().url(UrlUtil.Url + "api/center/Instructions")
                .build().execute(new StringCallback() {
            // A failed request is dropped: no message is shown and the list stays empty.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("获取使用说明: ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONArray throws if "content" is missing or not an array, which skips
                    // both the items and the adapter setup.
                    JSONArray jsonArray = jsonObject.getJSONArray("content");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // The opt getters fall back to defaults when a key is missing, so an item
                        // with absent fields still becomes an entry.
                        instructionData.add(new InstructionData(jsonObject1.optInt("id"),
                                jsonObject1.optString("title"), jsonObject1.optString("content"),
                                jsonObject1.optString("status"), jsonObject1.optString("create_time")));
                    }

                    //设置线性布局
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    instructionAdapter = new InstructionAdapter(getApplicationContext(), instructionData);
                    rvInstruction.setLayoutManager(linearLayoutManager);
                    rvInstruction.setAdapter(instructionAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override

    public Resources getResources() {

        //禁止app字体大小跟随系统字体大小调节

        Resources resources = super.getResources();

        Configuration configuration = resources.getConfiguration();

        // Any system scale other than 1 is reset to 1, e.g. 0.85 becomes 1, so text sized in sp
        // keeps one size whatever the user's font setting.
        if (configuration.fontScale != 1) {

            configuration.fontScale = 1;

            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        }

        return resources;

    }
}
