/*
 * Loads a list of report reasons from the server and submits the reason the user picks for one
 * invitation. onCreate makes the status bar transparent with dark icons, registers the activity
 * with App and binds the views. It then reads the stored user and the invitation_id extra, starts
 * the list request and wires the clicks. getReport creates reportAdapter only when a response
 * parses, and goReport sends nothing while the adapter is missing. goReport uses the adapter's
 * selection, userJson and invitation_id to build the submit request. getResources also pins the
 * font scale at 1.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Adapter.Report;
import com.tormevo.xiaoyu.Home.Adapter.ReportAdapter;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
    举报
* */
public class ReportActivity extends AppCompatActivity {

    /**
     * Filled by ReportActivity$$ViewBinder during ButterKnife.bind, so they stay package-visible
     * and are null before setContentView and binding.
     */
    ImageView ivBreak;
    TextView tvTitleText;
    RelativeLayout title;
    RecyclerView rvLayout;
    TextView tvReportButton;

    /**
     * The "content" object of the stored user; its "id" is sent as user_id with each report.
     */
    private JSONObject userJson;
    /**
     * Rows shown in the list; getReport, called once from initView, appends server items plus one
     * fixed entry on a parsed response.
     */
    private ArrayList<Report> list = new ArrayList<>();
    /**
     * Stays null until a list response parses; goReport returns early while it is null.
     */
    private ReportAdapter reportAdapter;

    /**
     * Taken from the intent extra and sent unchanged as invitation_id; null when the extra is
     * absent.
     */
    private String invitation_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TitleUtil.makeStatusBarTransparent(ReportActivity.this);
        // Content is laid out under the status bar, which is why initView pads the title by the
        // bar's height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(ReportActivity.this, "ReportActivity");

        setContentView(R.layout.activity_report);
        // Must follow setContentView so the views exist. initData runs before initView so the user
        // and invitation id are ready before any request can start.
        ButterKnife.bind(this);
        initData();
        initView();
        initOnClick();
    }

    private void initView() {
        // Adds the status bar height to the top padding, so the title clears the transparent bar;
        // for example, a 72 px bar gives 102 px at the top and 30 px on the other sides.
        title.setPadding(30, 30 + TitleUtil.getStatusBarHeight(getApplicationContext()), 30, 30);
        getReport();
    }

    private void getReport() {
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/Invitation/Tips")
                .build()
                .execute(new StringCallback() {
                    // Failures are ignored: the list stays empty and the report button does
                    // nothing, because reportAdapter remains null.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取举报信息: ", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // optJSONArray yields null when "content" is missing or not an array;
                            // the loop guard then skips straight to the fixed entry.
                            JSONArray array = object.optJSONArray("content");

                            for (int i = 0; array != null && i < array.length(); i++) {
                                // A non-object element throws here and lands in the catch below,
                                // after the earlier rows were already added but before the adapter
                                // is created.
                                JSONObject j = array.getJSONObject(i);
                                // optString gives an empty string for a missing key, so incomplete
                                // items still become rows.
                                list.add(new Report(j.optString("id"), j.optString("name"), j.optString("sort"),
                                        j.optString("status"), "", false));
                            }

                            // A fixed "其它" row with id "-1" always follows the server items; for
                            // example, three server reasons give four rows.
                            list.add(new Report("-1", "其它", "0", "0", "", false));

                            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            reportAdapter = new ReportAdapter(getApplicationContext(), list);
                            rvLayout.setLayoutManager(layoutManager);
                            rvLayout.setAdapter(reportAdapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initData() {
        try {
            // invitation_id is read after the user inside the same try, so a JSONException here
            // also leaves invitation_id null.
            userJson = ShareUtil.getUser(ReportActivity.this).getJSONObject("content");
            invitation_id = getIntent().getStringExtra("invitation_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initOnClick() {
        ivBreak.setOnClickListener(view -> {
            ReportActivity.this.finish();
        });

        tvReportButton.setOnClickListener(view -> {
            goReport();
        });
    }

    private void goReport() {
        if (reportAdapter == null) {
            return;
        }
        // The adapter's map supplies the request parameters; an empty map is taken to mean nothing
        // was chosen, and the user gets a prompt instead of a request.
        Map<String, String> mapList = reportAdapter.getReport();

        if (mapList.size() == 0) {
            Toast.makeText(ReportActivity.this, "请选择一个举报事项", Toast.LENGTH_SHORT).show();
            return;
        }

        // The user and invitation ids go into the same map, so they are posted together with the
        // adapter's entries.
        mapList.put("user_id", userJson.optString("id"));
        mapList.put("invitation_id", invitation_id);

        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/Invitation/InvitationTips")
                .params(mapList)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ReportActivity.this, "举报失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("onResponse: ", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only code 200 shows the success toast and closes the screen; any
                            // other code or unparsable body leaves it open with no message.
                            if (object.optInt("code") == 200) {
                                Toast.makeText(ReportActivity.this, "举报成功", Toast.LENGTH_SHORT).show();
                                ReportActivity.this.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key event whose action is ACTION_UP is consumed here; every other key event goes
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
     * Forces fontScale back to 1 so the system font-size setting does not enlarge text; for
     * example, a scale of 1.3 is reset and the display metrics are updated. When the scale is
     * already 1, the update is skipped.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = (float) 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
