/*
 * Shows fans and followed users as two swipeable tabs, in the order given by the "type" extra of
 * the starting intent. initData builds the fragment list and the matching tab titles in that
 * order, sets the pager's adapter and links the TabLayout to it. A tab listener then restyles the
 * tab text and rewrites the header title as the selection changes. statue_fs and statue_gz record
 * which order was chosen, so the listener can map tab positions back to titles.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Me.Adapter.ViewPage_Adap;
import com.tormevo.xiaoyu.Me.Fragment.FenShiFragment;
import com.tormevo.xiaoyu.Me.Fragment.GuanZhuFragment;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * 我的关注、粉丝
 */
public class MeFsgzActivity extends AppCompatActivity {

    TabLayout tab_fzgz;
    ViewPager viewPager;
    ImageView iv_back;
    RelativeLayout rl_title_me;
    TextView tv_titlename_fs;

    private ViewPage_Adap myAdapter;
    private   ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * tabs and fragments are filled in the same order in initData, so tabs[position] is the title
     * of fragments.get(position).
     */
    private  String[] tabs;
    /**
     * Exactly one of these becomes true in initData: statue_fs when type is "1", statue_gz
     * otherwise.
     */
    private boolean statue_fs;
    private boolean statue_gz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this,"MeFsgzActivity");
        setContentView(R.layout.activity_me_fsgz);
        ButterKnife.bind(this);

        initView();
        initData();
        onClick();

    }

    private void initView() {
        // The status-bar height is added to the top padding because onCreate draws the layout
        // under the status bar.
        rl_title_me.setPadding(30, TitleUtil.getStatusBarHeight(getApplicationContext()) + 30, 30, 30);

    }

    private void initData() {


        String type = getIntent().getStringExtra("type");
        // Only the exact string "1" puts FenShiFragment and the 粉丝 title first; any other value
        // gives the 关注-first order.
        if(type.equals("1")) {
            tabs = new String[]{"粉丝", "关注"};
            fragments.add(new FenShiFragment());
            fragments.add(new GuanZhuFragment());
            tv_titlename_fs.setText("粉丝");
            statue_fs = true;
        }else{
            tabs = new String[]{"关注", "粉丝"};
            fragments.add(new GuanZhuFragment());
            fragments.add(new FenShiFragment());
            tv_titlename_fs.setText("关注");
            statue_gz = true;
        }

        myAdapter = new ViewPage_Adap(
                getSupportFragmentManager(),
                fragments
        );
        viewPager.setAdapter(myAdapter);
        tab_fzgz.setupWithViewPager(viewPager);
        // This adapter replaces the ViewPage_Adap set just above and serves the same fragments
        // list, taking page titles from tabs. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the
        // visible fragment to resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        tab_fzgz.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Attaches tab_text_layout the first time a tab is selected, because the text1
                // lookup below needs a custom view.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_text_layout); //自定义tab布局
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(MeFsgzActivity.this, R.style.TabLayoutTextSelected);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // With two tabs, unselecting one means the other is being selected, so the header
                // takes the other tab's name. In the 关注-first order, leaving position 0 sets 粉丝
                // and leaving position 1 sets 关注; the 粉丝-first branch is the mirror image.
                if (statue_gz) {
                    if (tab.getPosition() == 0) {
                        tv_titlename_fs.setText("粉丝");
                    } else if (tab.getPosition() == 1) {
                        tv_titlename_fs.setText("关注");
                    }
                }else if(statue_fs){
                    if (tab.getPosition() == 0) {
                        tv_titlename_fs.setText("关注");
                    } else if (tab.getPosition() == 1) {
                        tv_titlename_fs.setText("粉丝");
                    }
                }
                // Same lazy custom view as in onTabSelected, for a tab that never had one.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tab_text_layout); //自定义的tab布局
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextAppearance(MeFsgzActivity.this, R.style.TabLayoutTextUnSelected);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    private void onClick() {
        // The back icon only closes this screen.
        iv_back.setOnClickListener(v -> {
            finish();
        });
    }


    @Override
    public Resources getResources() {//还原字体大小
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != 1) {
            config.fontScale = 1;
            res.updateConfiguration(config, res.getDisplayMetrics());
        }
        return res;
    }
}
