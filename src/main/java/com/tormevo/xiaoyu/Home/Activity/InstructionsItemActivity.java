/*
 * Shows one instruction entry: a title and a rich-text body, both passed in as the intent extras
 * "title" and "content". onCreate sets up a transparent status bar and registers the activity with
 * App. It then inflates and binds the layout, prepares the RichText cache, and reads the extras
 * before it fills the views. Only the back arrow closes the screen through finish(). onDestroy
 * releases the RichText work tied to this activity, and getResources pins the font scale at 1.0.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.zzhoujay.richtext.RichText;

public class InstructionsItemActivity extends AppCompatActivity {

    ImageView ivBreak;
    TextView tvTitleText;
    RelativeLayout title;
    TextView tvContentText;

    private String titleText, contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(InstructionsItemActivity.this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        /** 添加到销毁集合 **/
        App.addDestoryActivity(InstructionsItemActivity.this,"InstructionsItemActivity");

        setContentView(R.layout.activity_instructions_item);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // content.
        ButterKnife.bind(this);

        RichText.initCacheDir(this);

        // initData has to run before initView, since initView reads titleText and contentText.
        initData();
        initView();
        initOnClick();
    }

    private void initView() {
        // The layout is drawn under the status bar (LAYOUT_FULLSCREEN), so the top padding adds
        // the status bar height to the usual 30 px to keep the title below it.
        title.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext()) + 30, 30, 30);
        tvTitleText.setText(titleText);

        // The content string is parsed and rendered by RichText into the TextView. bind(this) ties
        // the render to this activity, which RichText.clear(this) in onDestroy later releases.
        RichText.from(contentText)
                .bind(this)
                .showBorder(false)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .into(tvContentText);
    }

    private void initData() {

        try {
            // getStringExtra returns null when an extra is absent, so the views can end up empty
            // rather than failing.
            titleText = getIntent().getStringExtra("title");
            contentText = getIntent().getStringExtra("content");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void initOnClick() {
        //返回
        ivBreak.setOnClickListener(v -> finish());
    }

    /** 禁用手机返回键 **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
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
        // Releases the RichText resources that were bound to this activity in initView.
        RichText.clear(this);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration Aconfig = res.getConfiguration();
        // Forces fontScale back to 1.0 whenever the system font size differs, so text keeps the
        // sizes set in the layouts. The update is only applied when the scale has actually
        // changed.
        if (Aconfig.fontScale != 1.0f) {
            Aconfig.fontScale = 1.0f;
            res.updateConfiguration(Aconfig, res.getDisplayMetrics());
        }
        return res;
    }
}
