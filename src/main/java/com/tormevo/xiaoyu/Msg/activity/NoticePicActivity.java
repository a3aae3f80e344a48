/*
 * Shows a notice's picture under its title. When the picture is tapped, pic_type from the intent
 * chooses what to open: an external link, a community screen, a rich-text screen or an article.
 * onCreate makes the status bar transparent and registers with App. It then binds the views and
 * reads the intent extras before building the views, because initView uses those extras.
 * getResources pins the font scale to 1.0, so text ignores the system font size.
 */
package com.tormevo.xiaoyu.Msg.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Community.Acitivity.CommunityActivity;
import com.tormevo.xiaoyu.Home.Activity.ArticleDetailsActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zzhoujay.richtext.RichText;

public class NoticePicActivity extends AppCompatActivity {

    ImageView ivBreak;
    TextView tvTitleText;
    RelativeLayout title;
    ImageView iv_img;
    private String titleText, pic,url,community,invitation,pic_content;
    private int pic_type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "NoticePicActivity");
        setContentView(R.layout.activity_notice_pic);
        ButterKnife.bind(this);
        RichText.initCacheDir(this);
        initData();
        initView();
        initOnClick();

    }

    private void initView() {
        title.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext()) + 30, 30, 30);
        tvTitleText.setText(titleText);

        // A value of "0" or an empty string means the notice has no picture, and the app logo is
        // shown instead. Both loads skip the memory cache and the disk cache.
        if (!pic.equals("0") && !pic.isEmpty()) {
            Glide.with(this)
                    .load(pic)
                    .skipMemoryCache(true)//跳过内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//跳过硬盘缓存
                    .into(iv_img);
        } else {
            Glide.with(this)
                    .load(R.drawable.logo)
                    .skipMemoryCache(true)//跳过内存缓存
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//跳过硬盘缓存
                    .into(iv_img);
        }
    }

    private void initData() {
        try {
            titleText = getIntent().getStringExtra("title");
            url = getIntent().getStringExtra("url");
            pic = getIntent().getStringExtra("pic");
            // When the extra is absent pic_type defaults to 3, which no case handles, so tapping
            // the picture does nothing.
            pic_type = getIntent().getIntExtra("pic_type",3);
            community = getIntent().getStringExtra("community");
            invitation= getIntent().getStringExtra("invitation");
            pic_content= getIntent().getStringExtra("pic_content");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initOnClick() {
        ivBreak.setOnClickListener(view -> finish());
        iv_img.setOnClickListener(v -> startActivity());
    }

    /**
     * This no-argument overload builds the intent for the current pic_type. Any value other than
     * 0, 1, 2 or 4 leaves intent null and returns without opening anything.
     */
    private void startActivity() {
        Intent intent=null;
        switch (pic_type){
            case 0://外链
                Uri uri = Uri.parse(url);
                // Case 0 hands the url to any app that can view it.
                intent = new  Intent("android.intent.action.VIEW",uri);
                break;
            case 1://小区
                intent = new Intent(this, CommunityActivity.class);
                intent.putExtra("community_id", community);
                // setFlags replaces any earlier flags with FLAG_ACTIVITY_NEW_TASK; case 4 does the
                // same.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 2://富文本
                intent = new Intent(this, RichTextActivity2.class);
                // RichTextActivity2 reads these two extras as its content and its title.
                intent.putExtra("rich_text", pic_content);
                intent.putExtra("title", titleText);
                break;
            case 4: //帖子
                intent = new Intent(this, ArticleDetailsActivity.class);
                intent.putExtra("invitation_id", invitation);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
        }
        if(intent==null){
            return;
        }
        // This calls Activity.startActivity(Intent), not this method again.
        startActivity(intent);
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
        // Releases the RichText state tied to this activity, which pairs with initCacheDir in
        // onCreate.
        RichText.clear(this);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // A scale other than 1.0 is reset on each call; for example, a system font scale of 1.3
        // becomes 1.0 before any text is measured.
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
