/*
 * Shows the user's task list in a vertical RecyclerView, with a first-run guide overlay layered on
 * top. onCreate binds the views, reads the stored user record, sets up the title padding and the
 * overlay, and wires the click handlers. Every onStart then posts the user id to the task endpoint
 * and rebuilds the list from the reply. The overlay stays until the skip text is tapped, which
 * stores a preference that hides it on later launches; onRestart switches it to a second step.
 * Font scaling is pinned to the default.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Adapter.TaskAdapter;
import com.tormevo.xiaoyu.Home.mClass.TaskData;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.constant.ConstantUtil;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.SharedPreferencesUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.tormevo.xiaoyu.util.csj.TTAdManagerHolder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function:任务
 */
public class TaskActivity extends AppCompatActivity {

    /**
     * The view fields below are package-private so the generated binder can assign them. They are
     * null before ButterKnife.bind and after unbind.
     */
    ImageView ivBreak;
    ImageView iv_guide_break;
    ImageView iv_guide_task_left;
    TextView tv_task_guide_text2;
    TextView tv_task_guide_text;
    ImageView iv_guide_down;
    TextView tv_jump_over;
    ImageView iv_advert;
    RelativeLayout rl_guide;
    TextView tvTaskExplain;
    RelativeLayout title;
    RecyclerView rvTask;      //任务列表
    private JSONObject userJson;    //用户信息
    private TaskAdapter taskAdapter;      //任务适配器
    /**
     * This list is reused across refreshes: each response clears and refills it before a new
     * adapter wraps it.
     */
    private ArrayList<TaskData> taskData = new ArrayList<>();   //任务列表数据源


    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity comes back to the front, for example after the advert screen
        // opened from the overlay. If the guide is still showing, it moves to its second step: the
        // back hint and second text appear, and the first text, down arrow and advert are hidden.
        if (rl_guide.getVisibility() == View.VISIBLE) {
            iv_guide_break.setVisibility(View.VISIBLE);
            iv_guide_task_left.setVisibility(View.VISIBLE);
            tv_task_guide_text2.setVisibility(View.VISIBLE);
            tv_task_guide_text.setVisibility(View.GONE);
            iv_guide_down.setVisibility(View.GONE);
            iv_advert.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bind must come before the init methods because they use the view fields. The list is
        // loaded in onStart, which runs after onCreate, so userJson has been read by then.
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(TaskActivity.this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "TaskActivity");
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);
        // A return to the foreground within 3000 ms counts as the same analytics session. onResume
        // and onPause report the periods when the page is visible.
        MobclickAgent.setSessionContinueMillis(3000L);
        initData();
        initView();
        initOnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(TaskActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(TaskActivity.this);
    }

    private void initView() {
        TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(TaskActivity.this);
        int statusBarHeight = TitleUtil.getStatusBarHeight(getApplicationContext());// 状态栏的高度
        // The decor view is laid out under the status bar, so the title is pushed down by the
        // bar's height plus 30 px. With a 72 px bar, the top padding is 102.
        title.setPadding(30, statusBarHeight + 30, 30, 30);
        // The overlay is hidden once a skip tap has stored the preference; on a first launch it is
        // visible.
        if (SharedPreferencesUtil.getWhetherToLoadTheBootPage(this)) {
            rl_guide.setVisibility(View.GONE);
        } else {
            rl_guide.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        try {
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initOnClick() {
        tv_jump_over.setOnClickListener(v -> {
            rl_guide.setVisibility(View.GONE);
            SharedPreferencesUtil.addWhetherToLoadTheBootPage(getApplicationContext());
        });
        iv_advert.setOnClickListener(v -> {
            Intent intent = new Intent(TaskActivity.this, TXAdvertActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        ivBreak.setOnClickListener(v -> finish());
        iv_guide_break.setOnClickListener(v -> {
            // Records in the shared static flag that the screen was closed from the guide's back
            // hint, then closes it.
            ConstantUtil.isGuideBreak = true;
            finish();
        });
        tvTaskExplain.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), RichTextActivity.class);
            intent.putExtra("type", 3);
            startActivity(intent);
        });
    }

    private void getTaskList() {
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/task/index")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取所有任务列表: ", response);
                        try {
                            JSONArray jsonArray = new JSONObject(response).getJSONArray("content");
                            // Clearing first stops a repeated onStart from appending duplicates of
                            // the same tasks.
                            taskData.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject j = jsonArray.getJSONObject(i);
                                // Progress is capped at the task's target. Success 5 with num 3
                                // gives 3, and success 1 with num 3 gives 1; missing keys read as
                                // 0.
                                int progress = j.optInt("success") >= j.optInt("num") ? j.optInt("num") : j.optInt("success");
                                taskData.add(new TaskData(j.optString("show_text"), j.optString("id"), j.optString("name"), j.optString("num"), j.optString("score"),
                                        j.optString("type"), j.optString("status"), j.optString("pic"), j.optString("text"), progress + ""));
                            }
                            // A new layout manager and a new adapter are built on every successful
                            // response, rather than updating the existing adapter.
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
                            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                            taskAdapter = new TaskAdapter(getApplicationContext(), taskData, TaskActivity.this);
                            rvTask.setLayoutManager(linearLayoutManager);
                            rvTask.setAdapter(taskAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key events whose action is ACTION_UP are consumed here. All other events fall
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return true;//不执行父类点击事件
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the task list each time the screen becomes visible, including on return from
        // the advert and explanation screens, so progress shown is re-read from the server.
        getTaskList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Forces the font scale back to 1.0, so a system-wide text setting such as 1.3 does not
        // enlarge this screen's text and stretch its layout.
        if (configuration.fontScale != 1.0f) {//非默认值
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
