/*
 * Runs the main screen: a ViewPager of four fragments driven by a bottom tab bar. Overlays sit on
 * top for the user agreement, server notices, a repurchase offer and a first-run guide. onCreate
 * binds the views, then runs initData, initView, initOnClick and initManager in that order: the
 * requests read userJson set in initData, and the tab listeners loop over Barlist filled in
 * initView. OkHttpUtils callbacks toggle the overlays and store fields such as buyBackID,
 * lock_score and the notice data that later clicks read. Tabs and the receiver exchange JSON
 * code/msg messages over broadcasts with the action 通知.
 */
package com.tormevo.xiaoyu.Main.Activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Community.Acitivity.CommunityActivity;
import com.tormevo.xiaoyu.Community.Fragment.CommunityFragment;
import com.tormevo.xiaoyu.Home.Activity.ArticleDetailsActivity;
import com.tormevo.xiaoyu.Home.Activity.RichTextActivity;
import com.tormevo.xiaoyu.Home.Activity.TaskActivity;
import com.tormevo.xiaoyu.Home.Fragment.HomeFragment;
import com.tormevo.xiaoyu.Login.Util.TextViewClickSpanUtil;
import com.tormevo.xiaoyu.Main.Adapter.MyFragmentPagerAdapter;
import com.tormevo.xiaoyu.Main.Util.AnimationUtil;
import com.tormevo.xiaoyu.Main.mClass.BarClass;
import com.tormevo.xiaoyu.Me.Activity.BalanceExchangeActivity;
import com.tormevo.xiaoyu.Me.Fragment.MeFragment;
import com.tormevo.xiaoyu.Msg.Fragment.MsgFragment;
import com.tormevo.xiaoyu.Msg.activity.NoticePicActivity;
import com.tormevo.xiaoyu.Msg.activity.RichTextActivity2;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.constant.ConstantUtil;
import com.tormevo.xiaoyu.jpush.ExampleUtil;
import com.tormevo.xiaoyu.jpush.LocalBroadcastManager;
import com.tormevo.xiaoyu.jpush.PushSetActivity;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.SharedPreferencesUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UpDataUI.MsgCode;
import com.tormevo.xiaoyu.util.UpDataUI.MyUIReceiver;
import com.tormevo.xiaoyu.util.UpDataUI.UpdateUIListenner;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the push test buttons that initViewPush finds by id; onClick
 * dispatches them by view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {


    private static String TAG = "MainActivity";
    /**
     * These fields have package access so that MainActivity$$ViewBinder can assign them during
     * ButterKnife.bind. They are null until onCreate binds them.
     */
    ViewPager vpLayout;
    ImageView ivItemMain;
    TextView tvItemMain;
    TextView tvItemMainNum;
    RelativeLayout rlLayoutMain;
    ImageView ivItemCommunity;
    TextView tvItemCommunity;
    TextView tvItemCommunityNum;
    RelativeLayout rlLayoutCommunity;
    ImageView ivItemMsg;
    TextView tvItemMsg;
    TextView tvItemMsgNum;
    RelativeLayout rlLayoutMsg;
    ImageView ivItemMe;
    TextView tvItemMe;
    TextView tvItemMeNum;
    RelativeLayout rlLayoutMe;
    LinearLayout layout1;
    ImageView ivItemAddText;
    ImageView ivItemAddImgortext;
    ImageView ivItemAddImg;
    ImageView ivItemAddVideo;
    RelativeLayout rlLayoutAddBg;
    ImageView ivItemAdd;
    RelativeLayout rlMainLayout;
    ImageView ivSeleter;
    TextView tvAgreement;
    TextView tvAgreementButtonNo;
    TextView tvAgreementButtonYes;
    RelativeLayout rlAgreementLayout;
    TextView tvNoticeText;
    TextView tvNoticeButton;
    RelativeLayout rlNoticeLayout;
    RelativeLayout rl_repurchase;
    TextView tv_repurchase_jiaozi;
    TextView tv_repurchase_button_no;
    TextView tv_do_not_remind_again;
    TextView tv_repurchase_button_yes;
    RelativeLayout rl_is_not_joining;
    TextView tv_pop_content;
    TextView tv_pop_yes;
    TextView tv_pop_got_it;
    TextView tv_pop_no;
    ImageView iv_tice_bg;
    ImageView iv_notice_img;
    ImageView iv_image_clone;
    RelativeLayout rl_notice_layout2;
    TextView tv_jump_over;
    TextView tv_guide_text;
    TextView tv_guide_text2;
    TextView tv_guide_understood;
    RelativeLayout rl_guide;
    ImageView iv_task;
    ImageView iv_guide_down;
    ImageView iv_guide_description;
    TextView tv_guide_text_task;
    TextView tv_guide_text_task2;
    /**
     * Tab entries in the order home, community, messages, me. Index n here matches index n in
     * fragments and therefore the pager page.
     */
    private ArrayList<BarClass> Barlist = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private HomeFragment homeFragment;
    private CommunityFragment communityFragment;
    private MsgFragment msgFragment;
    private MeFragment meFragment;
    private AnimationUtil animationUtil = new AnimationUtil();
    private JSONObject userJson;
    /**
     * Static, so the check box state is shared by all instances. initData loads it from ShareUtil,
     * and the ivSeleter click flips and persists it.
     */
    public static boolean isSeleter = false;
    /**
     * Filled from the user info reply in getAgreement. It is shown in the popup when the user
     * declines repurchase.
     */
    private int lock_score;//剩余回购角子数
    /**
     * Offer id taken from the getBuyback reply. JoinBack and NotJoinBack send it as the back
     * parameter.
     */
    private int buyBackID;
    private MyUIReceiver myUiReceiver;
    private int NoticeIndex = 0;
    private JSONArray NoticeArray;
    /**
     * Set from each notice reply. NoticeRead sends it to mark the notice on screen as read.
     */
    private int NoticeId; //公告id
    /**
     * Text of the latest type 0 notice, kept so that tvNoticeButton can render it again.
     */
    private String NoticeContent;
    private String notice_img = "";//公告链接
    /**
     * Only image notices (type 1) set this, together with notice_img, community, invitation,
     * pic_content, pic and name. startActivity reads them all when the picture is tapped.
     */
    private int pic_type;//0：打开链接；1：跳转社区；2：富文本公告；3：公告图片；4：文章详情
    private String community;
    private String invitation;
    private String pic_content;
    private String pic;
    private String name;

    /**
     * Static flag set to true in onResume and false in onPause.
     */
    public static boolean isForeground = false;
    /**
     * Action that MessageReceiver accepts. registerMessageReceiver registers the receiver for it.
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * can never exit.
     */
    long exitTime = 0;
    private MessageReceiver mMessageReceiver;
    /**
     * Push test controls looked up with findViewById in initViewPush, not bound through the
     * binder.
     */
    private Button mInit;
    private Button mStopPush;
    private Button mResumePush;
    private Button mGetRid;
    private TextView mRegId;
    private Button mSetting;
    private EditText msgText;


    @Override
    protected void onRestart() {
        super.onRestart();
        // Cleared every time the activity comes back from another screen.
        HomeFragment.isVideo = false;
        // Asks the server again for a repurchase offer unless the cancel button has set
        // ConstantUtil.isFristNotJoining.
        isRepurchase();
        // A stored boot page flag means the guide was dismissed; while it is unset, the guide
        // shows again.
        if (SharedPreferencesUtil.getWhetherToLoadTheBootPage(getApplicationContext())) {
            rl_guide.setVisibility(View.GONE);
        } else {
            rl_guide.setVisibility(View.VISIBLE);
        }
        // A guide still visible on restart moves to its second set of views: the first-step texts
        // and the skip button are hidden, and task2, the understood button, the description and
        // down images and text2 are shown.
        if (rl_guide.getVisibility() == View.VISIBLE) {
            tv_guide_text_task.setVisibility(View.GONE);
            tv_jump_over.setVisibility(View.GONE);
            tv_guide_text.setVisibility(View.GONE);
            tv_guide_text_task2.setVisibility(View.VISIBLE);
            tv_guide_understood.setVisibility(View.VISIBLE);
            iv_guide_description.setVisibility(View.VISIBLE);
            iv_guide_down.setVisibility(View.VISIBLE);
            tv_guide_text2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate receives null instead of savedInstanceState, so no saved fragment state
        // is restored and initView always builds fresh fragments.
        super.onCreate(null);
        TitleUtil.makeStatusBarTransparent(this);  //沉浸式
        // Light status bar icons, with content drawn under the status bar, on top of the
        // transparency set on the line before.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        App.addDestoryActivity(this, "MainActivity");
        setContentView(R.layout.activity_main1);
        // Must come after setContentView, because the binder looks up every required id in the
        // inflated layout.
        ButterKnife.bind(this);
        // Analytics setup: logging and encryption are turned off, and a 3000 ms gap is allowed
        // before a return to the app counts as a new session.
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(false);
        MobclickAgent.setSessionContinueMillis(3000);
        // 获取权限
        initPer();
        // initData must run before initView and initOnClick, because the requests they start read
        // userJson.
        initData();
        initView();
        initOnClick();
        initManager();

    }

    //上传推送注册ID

    private void pushRegistrationID() {
        // Sends the device's push registration id together with the user id to UserEdit. Both
        // callbacks are empty, so a failure goes unnoticed and is never repeated.
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/UserEdit")
                .addParams("user_id", userJson.optString("id"))
                .addParams("registrationID", JPushInterface.getRegistrationID(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                    }
                });
    }

    private void initData() {
        try {
            // The stored user JSON holds a content object whose id every request sends. A
            // JSONException on this line skips the three steps below it.
            userJson = ShareUtil.getUser(getApplicationContext()).getJSONObject("content");
            isSeleter = ShareUtil.getIsAgreement(getApplicationContext());
            // First repurchase check; onRestart repeats it each time the activity comes back.
            isRepurchase();
            dayActive();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    private void dayActive() {
        // Reports a daily active event for the user. Only a reply whose code is not 200 becomes
        // visible, as a toast of its msg.
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/DayActive")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("tag", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("code") != 200) {
                                Toast.makeText(MainActivity.this, object.optString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

    /**
     * 初始化控件和添加视图
     */
    private void initView() {
        //初始化底部导航控件
        Barlist.add(new BarClass(ivItemMain, tvItemMain, tvItemMainNum, rlLayoutMain, 0));
        Barlist.add(new BarClass(ivItemCommunity, tvItemCommunity, tvItemCommunityNum, rlLayoutCommunity, 0));
        Barlist.add(new BarClass(ivItemMsg, tvItemMsg, tvItemMsgNum, rlLayoutMsg, 0));
        Barlist.add(new BarClass(ivItemMe, tvItemMe, tvItemMeNum, rlLayoutMe, 0));

        // Fragments are added in the same order as Barlist, so page n and tab n refer to the same
        // screen.
        homeFragment = new HomeFragment();
        communityFragment = new CommunityFragment();
        msgFragment = new MsgFragment();
        meFragment = new MeFragment();
        fragments.add(homeFragment);
        fragments.add(communityFragment);
        fragments.add(msgFragment);
        fragments.add(meFragment);

        //设置fragment

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The adapter gets the fragments list, and the pager shows the four fragments in list
        // order.
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(supportFragmentManager, fragments);
        vpLayout.setAdapter(myFragmentPagerAdapter);

        /*设置底部导航栏X-Y方向的阴影距离以及模糊半径*/
        layout1.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        Paint paint = new Paint();
        paint.setShadowLayer(0, 0, 0, Color.parseColor("#3790F8"));
        layout1.setLayerPaint(paint);

        //设置条约
        String[] keys = new String[]{"《用户协议》", "《推荐协议》", "《隐私协议》"};
        int[] colors = new int[]{Color.parseColor("#1296DB")};
        new TextViewClickSpanUtil(tvAgreement, "我已阅读并同意《用户协议》,《推荐协议》及《隐私协议》。",
                keys, colors, new TextViewClickSpanUtil.ITextViewClickSpanListener() {
            @Override
            public void clickSpanListener(int position) {
                Intent intent = new Intent(getApplicationContext(), RichTextActivity.class);
                // position selects the RichTextActivity type: 0 gives 5, 1 gives 7, and any other
                // value gives 6.
                if (position == 0) {
                    intent.putExtra("type", 5);
                } else if (position == 1) {
                    intent.putExtra("type", 7);
                } else {
                    intent.putExtra("type", 6);
                }
                startActivity(intent);
            }
        });

        // These calls only start work. The four network requests among them reply in no fixed
        // order, so nothing here may depend on another's result.
        getAgreement();
        initViewPush();
        pushRegistrationID();
        getShareDescription();
        getRedAgreement();
    }

    private void getRedAgreement() {
        // Fetches the red_agreement setting from the Set endpoint into ConstantUtil. If the
        // request fails or the key is absent, ConstantUtil keeps whatever value it held before.
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/Set")
                .addParams("field", "red_agreement")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response).getJSONObject("content");
                            ConstantUtil.red_agreement = object.getString("red_agreement");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getShareDescription() {
        // Same Set endpoint as getRedAgreement, asking for share_title and storing it as
        // ConstantUtil.ShareDescription.
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/Set")
                .addParams("field", "share_title")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response).getJSONObject("content");
                            ConstantUtil.ShareDescription = jsonObject.getString("share_title");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    //回购
    private void isRepurchase() {
        // The flag is set only by the repurchase cancel button in the shown code. Once it is true,
        // neither initData nor onRestart asks for an offer again.
        if (!ConstantUtil.isFristNotJoining) {
            getBuyback();
        }
    }

    private void getBuyback() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/back/Buyback")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("tag", e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            JSONObject object = new JSONObject(response);
                            // A 200 reply without a content object means there is no offer, so the
                            // panel is hidden. Otherwise the panel is shown, the offer id is kept
                            // for JoinBack and NotJoinBack, and actual_num goes into the sentence;
                            // for example, 50 shows a quota of 50. Any other code is shown as a
                            // toast.
                            if (object.optInt("code") == 200) {
                                JSONObject object1 = object.optJSONObject("content");
                                if (object1 == null) {
                                    rl_repurchase.setVisibility(View.GONE);
                                } else {
                                    rl_repurchase.setVisibility(View.VISIBLE);
                                    buyBackID = object1.getInt("id");
                                    tv_repurchase_jiaozi.setText("恭喜您获得回购资格！本次回购额度" + object1.getInt("actual_num") + "角子，快去兑换现金吧！");
                                }

                            } else {
                                Toast.makeText(MainActivity.this, object.optString("msg"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取用户是否同意条约协议
    private void getAgreement() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/UserInfo")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取是否是第一次登陆: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optInt("code") == 200) {
                                JSONObject object = jsonObject.optJSONObject("content");
                                lock_score = object.optInt("lock_score");//剩余回购数
                                // agreement 1 means the terms were already accepted: the dialog
                                // stays hidden and the notice chain starts. Any other value shows
                                // the dialog, and the notices then wait for setAgreement.
                                if (object.optInt("agreement") == 1) {
                                    rlAgreementLayout.setVisibility(View.GONE);
                                    newNoticeRead();
                                } else {
                                    rlAgreementLayout.setVisibility(View.VISIBLE);
                                }

                                // The check box image follows the flag stored on the device, not
                                // the server's agreement value.
                                if (ShareUtil.getIsAgreement(getApplicationContext())) {
                                    ivSeleter.setImageResource(R.mipmap.icon_login_seleter);
                                } else {
                                    ivSeleter.setImageResource(R.mipmap.icon_login_noseleter);

                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initOnClick() {

        //点击跳过按钮，直接消失引导页
        tv_jump_over.setOnClickListener(view -> {
            rl_guide.setVisibility(View.GONE);
            // Storing the boot page flag stops onRestart and newNoticeRead from showing the guide
            // again. getAgreement then runs again, which can restart the notice chain.
            SharedPreferencesUtil.addWhetherToLoadTheBootPage(getApplicationContext());
            getAgreement();
        });
        //查看首页/我知道了
        tv_guide_understood.setOnClickListener(view -> {
            rl_guide.setVisibility(View.GONE);
            // Same effect as the skip button.
            SharedPreferencesUtil.addWhetherToLoadTheBootPage(getApplicationContext());
            getAgreement();
        });
        iv_task.setOnClickListener(v -> {
            if (!ConstantUtil.isGuideBreak) {
                startActivity(new Intent(this, TaskActivity.class));
            }
        });
        //点击底部导航栏
        for (int i = 1; i < Barlist.size(); i++) {
            // The loop starts at 1 because tab 0, home, gets its own DoubleClickListener further
            // down. A tap on tabs 1 to 3 updates the icons and jumps to the page without a scroll
            // animation.
            final int position = i;
            Barlist.get(i).getBarLayout().setOnClickListener(v -> {
                seleter(position);
                vpLayout.setCurrentItem(position, false);
            });
        }

        /**
         * viewpage的监听事件
         */
        vpLayout.setOffscreenPageLimit(4);
        // The offscreen limit of 4 set just before this keeps all four pages alive. onPageSelected
        // also calls seleter, so a swipe and a tab tap both end in the same icon update; a tap
        // that changes page runs it twice.
        vpLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int index = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                seleter(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // 取消回购按钮
        tv_repurchase_button_no.setOnClickListener(v -> {
            // Sets the static flag that stops isRepurchase from asking again.
            ConstantUtil.isFristNotJoining = true;
            rl_repurchase.setVisibility(View.GONE);
        });
        // 不在提醒按钮
        tv_do_not_remind_again.setOnClickListener(v -> {
            // Keeps the panel and opens the confirmation popup over it.
            rl_repurchase.setVisibility(View.VISIBLE);
            rl_is_not_joining.setVisibility(View.VISIBLE);
        });
        // 是按钮
        tv_pop_yes.setOnClickListener(v -> {
            // Shows lock_score from getAgreement, swaps the yes and no buttons for got-it, and
            // tells the server through NotJoinBack that the user declines.
            tv_pop_content.setText("剩余回购额度" + lock_score + "角子");
            tv_pop_yes.setVisibility(View.GONE);
            tv_pop_no.setVisibility(View.GONE);
            tv_pop_got_it.setVisibility(View.VISIBLE);
            NotJoinBack();
        });
        // 否按钮
        tv_pop_no.setOnClickListener(v -> rl_is_not_joining.setVisibility(View.GONE));
        // 我知道了
        tv_pop_got_it.setOnClickListener(v -> {
            // Closes both the popup and the panel, then records it through
            // SharedPreferencesUtil.addRepurchase.
            rl_is_not_joining.setVisibility(View.GONE);
            rl_repurchase.setVisibility(View.GONE);
            SharedPreferencesUtil.addRepurchase(MainActivity.this);
        });
        // 立即兑换按钮
        tv_repurchase_button_yes.setOnClickListener(v -> {
            // Hides the panel, sends the join request and opens BalanceExchangeActivity at once.
            // The join result only appears later, as a toast when its reply arrives.
            rl_repurchase.setVisibility(View.GONE);
            JoinBack();
            Intent intent = new Intent(getApplicationContext(), BalanceExchangeActivity.class);
            startActivity(intent);
        });
        ivItemAddText.setOnClickListener(v -> {
            // Each post-type icon opens its compose screen and then folds the menu: rotate_right
            // turns the plus icon back, and the backdrop is hidden.
            Intent intent = new Intent(getApplicationContext(), SendTextActivity.class);
            startActivity(intent);
            animationUtil.rotate_right(getApplicationContext(), ivItemAdd);
            rlLayoutAddBg.setVisibility(View.GONE);
        });
        ivItemAddImg.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), SendImgActivity.class);
            startActivity(intent);
            animationUtil.rotate_right(getApplicationContext(), ivItemAdd);
            rlLayoutAddBg.setVisibility(View.GONE);
        });
        ivItemAddVideo.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), SendVideoActivity.class);
            startActivity(intent);
            animationUtil.rotate_right(getApplicationContext(), ivItemAdd);
            rlLayoutAddBg.setVisibility(View.GONE);
        });
        ivItemAddImgortext.setOnClickListener(v -> {
            Intent intent = new Intent(getApplicationContext(), SendTextOrImgActivity.class);
            startActivity(intent);
            animationUtil.rotate_right(getApplicationContext(), ivItemAdd);
            rlLayoutAddBg.setVisibility(View.GONE);
        });
        //点击+号开关图标，显示隐藏动画
        ivItemAdd.setOnClickListener(v -> {
            // The backdrop's visibility serves as the menu's open state. When open, a tap folds it
            // with rotate_right; when closed, a tap opens it with rotate_left.
            if (rlLayoutAddBg.getVisibility() == View.VISIBLE) {
                rlLayoutAddBg.setVisibility(View.GONE);
                animationUtil.rotate_right(getApplicationContext(), ivItemAdd);
            } else {
                rlLayoutAddBg.setVisibility(View.VISIBLE);
                animationUtil.rotate_left(getApplicationContext(), ivItemAdd);
            }
        });
        // A tap on the backdrop outside the icons folds the menu the same way.
        rlLayoutAddBg.setOnClickListener(v -> {
            rlLayoutAddBg.setVisibility(View.GONE);
            animationUtil.rotate_right(getApplicationContext(), ivItemAdd);
        });
        //用户协议开关
        ivSeleter.setOnClickListener(v -> {
            // Flips the static flag and persists it with ShareUtil, so initData and getAgreement
            // see the same value next time.
            isSeleter = !isSeleter;
            if (isSeleter) {
                ivSeleter.setImageResource(R.mipmap.icon_login_seleter);
                ShareUtil.setIsAgreement(MainActivity.this, true);
            } else {
                ivSeleter.setImageResource(R.mipmap.icon_login_noseleter);
                ShareUtil.setIsAgreement(MainActivity.this, false);
            }
        });
        // Giving the overlay a click listener makes it consume taps, so the views under it cannot
        // be used while it is shown.
        rlAgreementLayout.setOnClickListener(v -> {
            Log.d("用户协议布局: ", "要同意才能点击");
        });
        //同意协议
        tvAgreementButtonYes.setOnClickListener(v -> {
            // Accepting needs the box to be checked. setAgreement then tells the server and, on a
            // 200 reply, starts the notice chain.
            if (isSeleter) {
                rlAgreementLayout.setVisibility(View.GONE);
                setAgreement();
            } else {
                Toast.makeText(MainActivity.this, "您需要勾选协议", Toast.LENGTH_SHORT).show();
            }
        });
        tvAgreementButtonNo.setOnClickListener(v -> {
            // Declining stores false and closes the activity.
            ShareUtil.setAgreement(MainActivity.this, false);
            finish();
        });
        // Consumes taps on the notice overlay in the same way.
        rlNoticeLayout.setOnClickListener(v -> {
            Log.d("T", "initOnClick: ");
        });
        tvNoticeButton.setOnClickListener(v -> {
            rlNoticeLayout.setVisibility(View.GONE);
            // 重复阅读
            try {
                // If a text notice is stored, it is rendered again and the overlay shown.
                // NoticeRead then marks NoticeId as read, and its reply fetches the next notice,
                // which replaces this one or hides the overlay. Any rendering exception is
                // swallowed, so the read request is still sent.
                if (NoticeContent != null && !NoticeContent.isEmpty()) {
                    RichText.from(NoticeContent)
                            .bind(getApplicationContext())
                            .showBorder(false)
                            .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                            .into(tvNoticeText);
                    rlNoticeLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
            //读取公告
            NoticeRead(NoticeId);
        });
        iv_image_clone.setOnClickListener(v -> {
            // Closes the image notice and marks it read; the reply then loads the next notice.
            NoticeRead(NoticeId);
            rl_notice_layout2.setVisibility(View.GONE);
        });
        // Home tab. A tap within 1000 ms of the previous DoubleClickListener tap broadcasts
        // BACK_TOP instead of switching; any other tap selects page 0.
        rlLayoutMain.setOnClickListener(new DoubleClickListener() {
            @Override
            public void onDoubleClick(View v) {
                try {
                    JSONObject object = new JSONObject();
                    // The message goes out as a broadcast with action 通知 and a key extra holding
                    // the JSON {code, msg}. The receiver registered in initManager receives it
                    // too, but does not act on this code.
                    object.put("code", MsgCode.BACK_TOP);
                    object.put("msg", "1");
                    Intent intent = new Intent();
                    intent.putExtra("key", object.toString());
                    intent.setAction("通知");
                    sendBroadcast(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onOneClick(View v) {
                seleter(0);
                vpLayout.setCurrentItem(0, false);
            }
        });
        // Opens the target stored from the last image notice.
        iv_notice_img.setOnClickListener(v -> startActivity());

    }

    /**
     * Takes no arguments, unlike the framework's startActivity(Intent), which it calls at the end.
     */
    private void startActivity() {
        Intent intent = null;
        // pic_type 0 opens notice_img with ACTION_VIEW, 1 the community, 2 rich text, 3 the
        // picture screen, and 4 an article. An empty link in case 0, or any other value, leaves
        // intent null, so nothing starts.
        switch (pic_type) {
            case 0:
                if (!notice_img.isEmpty()) {
                    Uri uri = Uri.parse(notice_img);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                }
                break;
            case 1:
                intent = new Intent(this, CommunityActivity.class);
                intent.putExtra("community_id", community);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 2:
                intent = new Intent(this, RichTextActivity2.class);
                intent.putExtra("title", name);
                intent.putExtra("rich_text", pic_content);
                break;
            case 3:
                intent = new Intent(this, NoticePicActivity.class);
                intent.putExtra("title", name);
                intent.putExtra("pic", pic);
                // Case 3 also keeps the picture screen out of the recents list; cases 1, 3 and 4
                // start in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 4:
                intent = new Intent(this, ArticleDetailsActivity.class);
                intent.putExtra("invitation_id", invitation);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            default:
                break;
        }
        // 无跳转目标时不启动
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 参与回购
     */
    private void JoinBack() {
        // Posts the user id and buyBackID. Only a 200 reply shows feedback, as a toast of its msg;
        // other codes and network errors show nothing.
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/back/JoinBack")
                .addParams("user_id", userJson.optString("id"))
                .addParams("back", buyBackID + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getInt("code") == 200) {
                                Toast.makeText(MainActivity.this, "" + object.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 放弃回购
     */
    private void NotJoinBack() {
        // Same parameters as JoinBack, sent to NotJoinBack. No view changes when the reply
        // arrives.
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/back/NotJoinBack")
                .addParams("user_id", userJson.optString("id"))
                .addParams("back", buyBackID + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //阅读公告
    private void NoticeRead(int NoticeId) {
        // Marks one notice as read. Any reply that parses as JSON calls newNoticeRead to fetch the
        // next unread notice, which is how notices appear one after another.
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/NoticeRead")
                .addParams("user_id", userJson.optString("id"))
                .addParams("notice", NoticeId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("修改用户协议: ", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            newNoticeRead();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //发送是否同意条约协议给后台
    private void setAgreement() {
        // Records agreement=1 on the server. Only a 200 reply starts the notice chain.
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/UserEdit")
                .addParams("user_id", userJson.optString("id"))
                .addParams("agreement", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("修改用户协议: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.optInt("code") == 200) {
                                newNoticeRead();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //读取公告
    private void newNoticeRead() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/center/Notice")
                .addParams("user_id", userJson.optString("id"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("读取公告: ", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.optInt("code") == 200) {
                                JSONObject object1 = object.optJSONObject("content");
                                // No content means there is no unread notice. The text overlay is
                                // hidden and the guide appears unless its boot page flag is
                                // stored, so the guide comes only after every notice has been
                                // read.
                                if (object1 == null) {
                                    rlNoticeLayout.setVisibility(View.GONE);
                                    if (SharedPreferencesUtil.getWhetherToLoadTheBootPage(getApplicationContext())) {
                                        rl_guide.setVisibility(View.GONE);
                                    } else {
                                        rl_guide.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    //type:0纯文字，1图片显示
                                    NoticeId = object1.getInt("id");
                                    // Type 0 renders the content as rich text in rlNoticeLayout.
                                    // Type 1 stores the image fields for startActivity, loads pic
                                    // with R.mipmap.logo as the error image and switches to
                                    // rl_notice_layout2. Any other type only updates NoticeId.
                                    if (object1.getInt("type") == 0) {
                                        iv_notice_img.setVisibility(View.GONE);
                                        tvNoticeText.setVisibility(View.VISIBLE);
                                        String content = object1.getString("content");
                                        NoticeContent = content;
                                        RichText.from(content)
                                                .bind(getApplicationContext())
                                                .showBorder(false)
                                                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                                                .into(tvNoticeText);
                                        rlNoticeLayout.setVisibility(View.VISIBLE);
                                    } else if (object1.getInt("type") == 1) {
                                        tvNoticeText.setVisibility(View.GONE);
                                        iv_notice_img.setVisibility(View.VISIBLE);
                                        // getString throws when a key is absent. The catch then
                                        // skips the rest, so the image overlay is not shown.
                                        pic = object1.getString("pic");
                                        notice_img = object1.getString("url");
                                        pic_type = object1.getInt("pic_type");
                                        community = object1.getString("community");
                                        invitation = object1.getString("invitation");
                                        pic_content = object1.getString("pic_content");
                                        name = object1.getString("name");
                                        Picasso.with(getApplicationContext())
                                                .load(pic)//pic为图片的地址
                                                .error(R.mipmap.logo)//这个是下载错误时显示的图
                                                .fit()
                                                .tag(getApplicationContext())
                                                .into(iv_notice_img);
                                        rl_notice_layout2.setVisibility(View.VISIBLE);
                                        rlNoticeLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //初始化广播
    private void initManager() {
        myUiReceiver = new MyUIReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("通知");
        // Registered for 通知, the same action that seleter and the home double tap send, so those
        // messages reach this listener as well. onDestroy unregisters it.
        registerReceiver(myUiReceiver, intentFilter);

        myUiReceiver.SetOnUpdateUIListenner(new UpdateUIListenner() {
            @Override
            public void UpdateUI(String msg) {
                Log.d("UpdateUI: ", msg);
                try {
                    JSONObject object = new JSONObject(msg);
                    // TASK_SHARE_BREAK moves to page 0 and HEAD_IMG_ONCLICE to page 3, using the
                    // default smooth scroll. Other codes, such as STOP_VIDEO and BACK_TOP, are
                    // ignored here.
                    if (object.optInt("code") == MsgCode.TASK_SHARE_BREAK) {
                        vpLayout.setCurrentItem(0);
                    } else if (object.optInt("code") == MsgCode.HEAD_IMG_ONCLICE) {
                        vpLayout.setCurrentItem(3);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置底部导航栏开关状态
     */
    private void seleter(int index) {
        // Sets the active icon for the chosen tab and the inactive icon for the other three. An
        // index outside 0 to 3 changes no icon but still runs the steps below.
        switch (index) {
            case 0:
                ivItemMain.setImageResource(R.mipmap.icon_main_yes);
                ivItemCommunity.setImageResource(R.mipmap.icon_community_no);
                ivItemMsg.setImageResource(R.mipmap.icon_msg_no);
                ivItemMe.setImageResource(R.mipmap.icon_me_no);
                break;
            case 1:
                ivItemMain.setImageResource(R.mipmap.icon_main_no);
                ivItemCommunity.setImageResource(R.mipmap.icon_community_yes);
                ivItemMsg.setImageResource(R.mipmap.icon_msg_no);
                ivItemMe.setImageResource(R.mipmap.icon_me_no);
                break;
            case 2:
                ivItemMain.setImageResource(R.mipmap.icon_main_no);
                ivItemCommunity.setImageResource(R.mipmap.icon_community_no);
                ivItemMsg.setImageResource(R.mipmap.icon_msg_yes);
                ivItemMe.setImageResource(R.mipmap.icon_me_no);
                break;
            case 3:
                ivItemMain.setImageResource(R.mipmap.icon_main_no);
                ivItemCommunity.setImageResource(R.mipmap.icon_community_no);
                ivItemMsg.setImageResource(R.mipmap.icon_msg_no);
                ivItemMe.setImageResource(R.mipmap.icon_me_yes);
                break;
        }
        // Any tab change folds an open post menu.
        if (rlLayoutAddBg.getVisibility() == View.VISIBLE) {
            rlLayoutAddBg.setVisibility(View.GONE);
            animationUtil.rotate_right(getApplicationContext(), ivItemAdd);
        }
        // Only tabs 1 to 3 send the STOP_VIDEO broadcast; index 0 returns before it.
        if (index == 0) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("code", MyUIReceiver.STOP_VIDEO);
            object.put("msg", "0");
            Intent intent = new Intent();
            intent.putExtra("key", object.toString());
            intent.setAction("通知");
            sendBroadcast(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 申请android中的危险权限
     */

    private void initPer() {
        List<PermissionItem> permissonItems = new ArrayList<PermissionItem>();
        permissonItems.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE, "读取存储", R.drawable.permission_ic_storage));
        permissonItems.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE, "写入存储", R.drawable.permission_ic_storage));
        // Asks for read and write storage permission. Every callback is empty, so no step waits on
        // the user's answer.
        HiPermission.create(this)
                .permissions(permissonItems)
                .checkMutiPermission(new PermissionCallback() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                    }
                });
    }

    /**
     * 获取当前App的versionCode
     */
    public static long getAppVersionCode(Context context) {
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // From API 28 on, the long version code is read; older releases use the int
            // versionCode. If the package is not found, the method returns 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return appVersionCode;
    }


    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断点击返回按钮
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //2秒之内按退出按钮
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                // Example: presses at 5000 ms and 6500 ms differ by 1500 ms, so the second one
                // exits. A second press 2500 ms later shows the hint again and restarts the
                // window.
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                //获取当前时间并赋值给之前声明的long型变量
                exitTime = System.currentTimeMillis();

            } else {
                //退出当前Activity
                finish();
                // finish followed by System.exit ends the whole process, not just this screen.
                System.exit(0);//完全退出
            }
            return true;//不在执行后面的操作
        } else if (KeyEvent.KEYCODE_HOME == keyCode) {//点了Home键
            Toast.makeText(getApplicationContext(), "HOME 键已被禁用...", Toast.LENGTH_SHORT).show();
            // Returning true consumes the key, so the default handling does not run.
            return true;//不在执行后面的操作
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        // Pairs with registerReceiver in initManager.
        unregisterReceiver(myUiReceiver);

    }

    /**
     * 解决字体大小
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // Any system font scale other than 1, for example 1.3, is reset to 1 and written back, so
        // text keeps its designed size. This runs on every getResources call.
        if (configuration.fontScale != 1) {
            //非默认值
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Splits taps into single and double by the time since the previous tap.
     */
    public abstract static class DoubleClickListener implements View.OnClickListener {
        /**
         * 两次点击按钮间的时间间隔
         */
        private static final long DOUBLE_TIME = 1000;
        /**
         * Static, so every DoubleClickListener shares one last-click time: a tap on any such view
         * counts toward the next tap's double check.
         */
        private static long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            long currentTime = System.currentTimeMillis();
            // Example: taps at 10000 ms and 10600 ms differ by 600 ms, which is below 1000, so the
            // second tap is a double. The first tap ever is compared with 0 and is a single. The
            // time updates after every tap, so a third tap at 11000 ms is also a double.
            if (currentTime - lastClickTime < DOUBLE_TIME) {
                onDoubleClick(v);
            } else {
                onOneClick(v);
            }
            lastClickTime = currentTime;
        }

        /**
         * 双击事件
         */
        public abstract void onDoubleClick(View v);

        /**
         * 单击事件
         */
        public abstract void onOneClick(View v);
    }

    private void initViewPush() {

        TextView tv_imei = findViewById(R.id.tv_imei);
        // Fills push diagnostic views found by id. The IMEI line is set only when a value comes
        // back, and a null app key shows an error text instead.
        String imei = ExampleUtil.getImei(getApplicationContext(), "");
        if (null != imei) {
            tv_imei.setText("IMEI: " + imei);
        }
        TextView tv_appkey = findViewById(R.id.tv_appkey);
        String appKey = ExampleUtil.getAppKey(getApplicationContext());
        if (null == appKey) appKey = "AppKey异常";
        tv_appkey.setText("AppKey: " + appKey);

        mRegId = findViewById(R.id.tv_regId);
        mRegId.setText("RegId:");

        String packageName = getPackageName();
        TextView tv_pkgname = findViewById(R.id.tv_package);
        tv_pkgname.setText("PackageName: " + packageName);

        String deviceId = ExampleUtil.getDeviceId(getApplicationContext());
        TextView tv_devid = findViewById(R.id.tv_device_id);
        tv_devid.setText("deviceId: " + deviceId);

        String version = ExampleUtil.GetVersion(getApplicationContext());
        TextView tv_version = findViewById(R.id.tv_version);
        tv_version.setText("Version: " + version);

        mInit = findViewById(R.id.init);
        mInit.setOnClickListener(this);

        mStopPush = findViewById(R.id.stopPush);
        mStopPush.setOnClickListener(this);

        mResumePush = findViewById(R.id.resumePush);
        mResumePush.setOnClickListener(this);

        mGetRid = findViewById(R.id.getRegistrationId);
        mGetRid.setOnClickListener(this);

        mSetting = findViewById(R.id.setting);
        mSetting.setOnClickListener(this);

        // Output view for custom push messages, written by setCostomMsg.
        msgText = findViewById(R.id.msg_rec);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.init:
                init();
                break;
            case R.id.stopPush:
                JPushInterface.stopPush(getApplicationContext());
                break;
            case R.id.resumePush:
                JPushInterface.resumePush(getApplicationContext());
                break;
            case R.id.getRegistrationId:
                String rid = JPushInterface.getRegistrationID(getApplicationContext());
                // An empty registration id is treated as a failed push init and shown as a toast.
                if (!rid.isEmpty()) {
                    mRegId.setText("RegId:" + rid);
                } else {
                    Toast.makeText(this, "Get registration fail, JPush init failed!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.setting:
                Intent intent = new Intent(this, PushSetActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void init() {
        JPushInterface.init(getApplicationContext());
    }

    @Override
    protected void onResume() {
        // Set before the super call and paired with onPause; MobclickAgent records the page
        // session.
        isForeground = true;
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
        MobclickAgent.onPause(this);

    }

    public void registerMessageReceiver() {
        // The filter asks for SYSTEM_HIGH_PRIORITY and only MESSAGE_RECEIVED_ACTION. It registers
        // through the jpush package's LocalBroadcastManager, which onDestroy unregisters from as
        // well.
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Builds "message : text" and, only when extras is not empty, an "extras : value"
                // line, each ending in a newline. Any exception is swallowed.
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                    }
                    setCostomMsg(showMsg.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    private void setCostomMsg(String msg) {
        // msgText stays null when findViewById found no msg_rec, and then nothing is shown.
        if (null != msgText) {
            msgText.setText(msg);
            msgText.setVisibility(android.view.View.VISIBLE);
        }
    }
}
