/*
 * Shows a title and renders the "rich_text" extra as rich text into tv_rich; NoticePicActivity
 * passes its pic_content as this extra. onCreate sets up the status bar and registers with App. It
 * then binds the views and reads the extras before building the views. The font scale is pinned to
 * 1.0 in the same way as in NoticePicActivity.
 */
package com.tormevo.xiaoyu.Msg.activity;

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

public class RichTextActivity2 extends AppCompatActivity {

    ImageView ivBreak;
    TextView tvTitleText;
    RelativeLayout title;
    private String titleText, pic_content;
    TextView tv_rich;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "RichTextActivity2");
        setContentView(R.layout.activity_rich_text);
        ButterKnife.bind(this);
        RichText.initCacheDir(this);
        initData();
        initView();
        initOnClick();
    }

    private void initData() {
        try {
            titleText = getIntent().getStringExtra("title");
            // Reads the "rich_text" extra; it is null when the extra is absent.
            pic_content = getIntent().getStringExtra("rich_text");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        title.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext()) + 30, 30, 30);
        tvTitleText.setText(titleText);
        try {
            // A null or empty value renders nothing. Any exception during rendering is printed,
            // and tv_rich is left as it was.
            if (pic_content != null && !pic_content.isEmpty()) {
                // bind(this) ties the render to this activity, so RichText.clear(this) in
                // onDestroy can release it.
                RichText.from(pic_content).bind(this)
                        .showBorder(false)
                        .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                        .into(tv_rich);
            }
        }catch (Exception e){
            e.printStackTrace();

        }
    }

    private void initOnClick() {
        ivBreak.setOnClickListener(view -> finish());
    }

    // 自定义按键事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key event whose action is ACTION_UP is reported as handled; every other event
        // goes to the default handling.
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
        RichText.clear(this);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Resets any non-1.0 font scale on each call, so the rendered text keeps its designed size
        // whatever the system font setting is.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
