/*
 * Lets the user stop or resume JPush delivery and shows the current state. onCreate sets up the
 * full-screen window, inflates the layout, binds the views through ButterKnife and wires the
 * buttons. Each button press calls the SDK and then rereads its state, so the label shows what the
 * SDK reports rather than what was asked.
 */
package com.tormevo.xiaoyu.jpush;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import cn.jpush.android.api.JPushInterface;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.TitleUtil;

/**
 * Push settings: shows whether push is on and stops or resumes it.
 */
public class PushSetActivity extends AppCompatActivity {

    ImageView ivBreak;
    RelativeLayout title;
    TextView tvPushState;
    Button btStopPush;
    Button btResumePush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        // This replaces the flags set just above rather than adding to them: LAYOUT_STABLE is
        // dropped, and LIGHT_STATUS_BAR gives dark status icons over the transparent bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "PushSetActivity");
        setContentView(R.layout.push_set_activity);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // The layout runs under the status bar, so the bar's height is added to the top padding to
        // keep the title below it.
        title.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext()) + 30, 30, 30);
        ivBreak.setOnClickListener(view -> finish());
        btStopPush.setOnClickListener(view -> {
            JPushInterface.stopPush(getApplicationContext());
            showState();
        });
        btResumePush.setOnClickListener(view -> {
            JPushInterface.resumePush(getApplicationContext());
            showState();
        });
        showState();
    }

    private void showState() {
        tvPushState.setText(JPushInterface.isPushStopped(getApplicationContext()) ? "推送已停止" : "推送已开启");
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Pins the font scale to 1 so the system font size setting does not enlarge this screen's
        // text.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
