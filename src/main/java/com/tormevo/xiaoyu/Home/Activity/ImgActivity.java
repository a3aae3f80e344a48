/*
 * Shows a swipeable set of image URLs passed in by the starting Intent and saves the current one
 * on request. initData turns the "url" list into one ImgFragment per entry and reads the start
 * "index"; initView gives the fragments to ImgPagerAdapter, moves to index and keeps index in step
 * with the selected page. The download button takes url.get(index), has Glide fetch it to a local
 * file, reads only that file's header to get the MIME type, and passes GIFs to
 * DonwloadSaveImg.saveGif with a random file name under DCIM/Camera and every other type to
 * DonwloadSaveImg.donwloadImg.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Adapter.ImgPagerAdapter;
import com.tormevo.xiaoyu.Home.Fragment.ImgFragment;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.DonwloadSaveImg;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ImgActivity extends AppCompatActivity {

    ImageView ivBreak;
    RelativeLayout title;
    ImageView ivDownload;
    TextView tvTitleText;
    ViewPager vpImgLayout;

    /**
     * Kept in the Intent's order, so url.get(i) is the image shown on page i.
     */
    ArrayList<String> url = new ArrayList<>();//图片网址集合
    String TAG="图片页面";
    private JSONObject userJson;
    private int type;
    private ImgPagerAdapter imgPagerAdapter;//图片适配器
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Starts as the Intent's "index", 0 when absent, then follows onPageSelected, so the download
     * click reads the page on screen.
     */
    int index=0;//图片位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "ImgActivity");
        setContentView(R.layout.activity_img);
        ButterKnife.bind(this);
        initData();
        initView();
        initOnClick();
    }

    private void initView() {

        imgPagerAdapter = new ImgPagerAdapter(getSupportFragmentManager(), fragments);
        vpImgLayout.setAdapter(imgPagerAdapter);
        // Called after setAdapter; before that the pager has no pages to move to.
        vpImgLayout.setCurrentItem(index);
        vpImgLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                index = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    private void initData() {
        try {
            Intent intent = getIntent();
            url = intent.getStringArrayListExtra("url");
            index = intent.getIntExtra("index", 0);
            for (int i = 0; i < url.size(); i++) {
                fragments.add(new ImgFragment(url.get(i)));
            }
            // This read comes after the loop, so a user record without "content" throws only
            // after the pages are built.
            userJson = ShareUtil.getUser(this).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 全部点击事件
     */
    private void initOnClick() {
        ivBreak.setOnClickListener(view -> {
            finish();
        });

        ivDownload.setOnClickListener(view -> {
            // A one-slot array lets the anonymous target store the downloaded file, since Java
            // only lets it capture effectively final locals.
            File[] file = new File[1];
            // imgUrl is fixed at click time, so swiping while the download runs does not change
            // which image is saved.
            String imgUrl = url.get(index);

            //直接下载到本地
            Glide.with(this).downloadOnly().load(imgUrl).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    file[0] = resource;//这里拿到了下载到本地的文件
                    //得到图片本地文件的绝对路径
                    String imgPath = file[0].getPath();

                    //只读取图片信息，不解码像素
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    //“imgPath”是通过Glide下载到本地文件的绝对路径
                    BitmapFactory.decodeFile(imgPath, options);
                    //得到图片类型mime type
                    String mineType = options.outMimeType;
                    Log.d(TAG, "图片类型1：" + mineType);

                    // The local file is used only for this type check; both save paths are given
                    // imgUrl, not resource.
                    if (PictureMimeType.isGif(mineType)){
                        // GIFs get a fresh UUID name, e.g. DCIM/Camera/<uuid>.gif under external
                        // storage, so repeated saves do not overwrite each other.
                        DonwloadSaveImg.saveGif(imgUrl,ImgActivity.this,Environment.getExternalStorageDirectory().getPath()+"/DCIM/Camera/"+ UUID.randomUUID().toString()+ ".gif");
                    }else{
                        DonwloadSaveImg.donwloadImg(ImgActivity.this, imgUrl);
                    }


                }

            });


        });
    }




    //重写onKeyDown，拦截back键抬起事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only a back key event whose action is ACTION_UP; all other events go to the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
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

        // Any system scale other than 1 is reset to 1, e.g. 1.15 becomes 1, before the resources
        // are returned.
        if (configuration.fontScale != 1) {

            configuration.fontScale = 1;

            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        }

        return resources;

    }
}
