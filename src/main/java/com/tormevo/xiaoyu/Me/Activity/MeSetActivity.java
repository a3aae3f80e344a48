/*
 * Settings screen that routes taps to other screens or actions: back, about, change password, log
 * out, user agreement, privacy policy and clearing the cache. The about, agreement and privacy
 * rows all open RichTextActivity and differ only in the "type" extra, 4, 5 or 6. Logging out
 * overwrites the stored login with a code-400 value, clears search history, opens the login screen
 * and calls App.delAllActivity. onCreate registers this screen with App, sets the layout and binds
 * the views before any listener is attached.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Activity.RichTextActivity;
import com.tormevo.xiaoyu.Login.Activity.ForgetPasswordActivity;
import com.tormevo.xiaoyu.Login.Activity.LoginActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.DataCleanManager;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;

//设置
public class MeSetActivity extends AppCompatActivity {

    ImageView iv_back;
    RelativeLayout rl_guanyu;
    RelativeLayout rl_xuigai;
    TextView tvNologin;
    RelativeLayout rl_title_me;
    RelativeLayout rlYonghuxieyi;
    RelativeLayout rlYinshixieyi;
    RelativeLayout rl_cache_cleaning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_set);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "MeSetActivity");
        ButterKnife.bind(this);
        initView();
        onClick();
    }

    private void initView() {
        // The window is laid out fullscreen behind the status bar, so the top padding adds its
        // height: a 72 px status bar gives 102 px at the top and 30 px on the other sides.
        rl_title_me.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext())+30, 30, 30);
    }

    private void onClick() {
        iv_back.setOnClickListener(view -> finish());
        rl_guanyu.setOnClickListener(view -> {
            Intent intent = new Intent(MeSetActivity.this, RichTextActivity.class);
            // RichTextActivity chooses its content from the "type" extra; this row passes 4.
            intent.putExtra("type", 4);
            startActivity(intent);
        });
        rl_xuigai.setOnClickListener(view -> {
            Intent intent = new Intent(MeSetActivity.this, ForgetPasswordActivity.class);
            startActivity(intent);
        });
        tvNologin.setOnClickListener(view -> {
            // Replaces the stored login with "{code:400}" before clearing search history.
            ShareUtil.setLogin(getApplicationContext(), "{code:400}");
            ShareUtil.delAllSearchHistory(getApplicationContext());
            ShareUtil.delAllSearchHistory(getApplicationContext());
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            // The login screen is started before App.delAllActivity runs; this screen registered
            // itself with App in onCreate.
            startActivity(intent);
            App.delAllActivity();
        });
        rlYonghuxieyi.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), RichTextActivity.class);
            intent.putExtra("type", 5);
            startActivity(intent);
        });
        rlYinshixieyi.setOnClickListener(view -> {
            Intent intent = new Intent(getApplicationContext(), RichTextActivity.class);
            intent.putExtra("type", 6);
            startActivity(intent);
        });
        rl_cache_cleaning.setOnClickListener(view -> {
            // Clears the cache using this activity as the context; no message is shown afterwards.
            DataCleanManager.clearAllCache(this);
        });
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
