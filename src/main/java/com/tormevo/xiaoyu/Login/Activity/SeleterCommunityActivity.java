/*
 * Shows a three-column grid of recommended communities fetched page by page from the server, with
 * pull-to-refresh and load-more, and lets the user follow some or all of them. The int extra
 * "type" picks the mode. In mode 1, the default, the choice is posted and then MainActivity opens.
 * In mode 2 the follow-all button is hidden and the selection is broadcast back before the screen
 * closes. The adapter and the fetch callbacks share one list, which the callbacks append to before
 * notifying the adapter, and the adapter supplies the selection strings that are sent.
 */
package com.tormevo.xiaoyu.Login.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Login.Adapter.SeleterCommunityAdapter;
import com.tormevo.xiaoyu.Login.mClass.Community;
import com.tormevo.xiaoyu.Main.Activity.MainActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UpDataUI.MsgCode;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.BezierRadarHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeleterCommunityActivity extends AppCompatActivity {
    /**
     * The generated binder fills these when onCreate calls ButterKnife.bind, so they stay null
     * until then and cannot be private.
     */
    ImageView ivHead;
    TextView tvSkip;
    RelativeLayout title;
    RecyclerView rvCommunityLayout;
    TextView tvFollowAll;
    SmartRefreshLayout srlSmart;
    private SeleterCommunityAdapter seleterCommunityAdapter;
    private ArrayList<Community> list = new ArrayList<>();//社区列表数据
    private JSONObject userJson;//用户信息
    /**
     * Mode from the intent extra, 1 or 2, and it is also handed to the adapter when the adapter is
     * created.
     */
    private int type=1;
    /**
     * Last requested page: it rises before each fetch and falls back if that fetch fails, so the
     * first request sends page 1.
     */
    private int page=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleUtil.makeStatusBarTransparent(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity( this,"SeleterCommunityActivity");
        setContentView(R.layout.activity_seleter_community);
        // Must follow setContentView, since the binder searches the content view for each id.
        ButterKnife.bind(this);
        // initData must run before initView, because initView reads userJson and type, and passes
        // type to the adapter.
        initData();
        initView();
        initOnClick();
    }

    private void initView(){
        // The status bar height is added to the top padding because the window lays out behind the
        // status bar, as the LAYOUT_FULLSCREEN flag in onCreate requests.
        title.setPadding(30,30+ TitleUtil.getStatusBarHeight(this),30,40);
        //布局管理
        GridLayoutManager layoutManager=new GridLayoutManager(getApplicationContext(),3);
        rvCommunityLayout.setLayoutManager(layoutManager);
        // The adapter gets the same list instance, so clear and add calls on list show up after
        // notifyDataSetChanged.
        seleterCommunityAdapter=new SeleterCommunityAdapter(getApplicationContext(),list,tvSkip,type);
        rvCommunityLayout.setAdapter(seleterCommunityAdapter);
        // Passing null means there is no refresh widget to finish for this first load, which
        // requests page 1.
        getRandCommunity(null);//加载推荐社区
        Glide.with(this)
                .load(userJson.optString("avatar"))
                .transform(new CenterCrop(),new GlideRoundTransform(this,50))
                .into(ivHead);
        // In mode 2 the skip button returns the selection instead of skipping, so its label
        // changes and follow-all is hidden.
        if (type==2){
            tvFollowAll.setVisibility(View.GONE);
            tvSkip.setText("确认");
        }
    }

    private void initData(){
        try {
            // The id from this object goes with every request, and its avatar fills the header
            // image.
            userJson=ShareUtil.getUser(this).getJSONObject("content");
            // If the saved user has no content object, the exception skips this line and type
            // stays at its default of 1.
            type=getIntent().getIntExtra("type",1);
            Log.d("initData: ","ss");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initOnClick(){
        tvSkip.setOnClickListener(view1 -> {
            // In mode 1 an empty selection skips following and opens MainActivity directly;
            // otherwise the selection is posted first and MainActivity opens only on a 200 reply.
            if (type==1){
                if (seleterCommunityAdapter.seleterStr().isEmpty()){
                    Intent  intent=new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    setUserCommunity(1);
                }
            }else if (type==2){
               try {
                   if (seleterCommunityAdapter.seleterStr_upload().isEmpty()){//点击没有选中任何社区
                       finish();
                   }else {//选中了社区
                       //点击发送通知
                       JSONObject uploadJson=new JSONObject();
                       // The payload carries the selection strings and ids under msg, and
                       // MsgCode.SELETER under code.
                       JSONObject msg=new JSONObject();
                       msg.put("seleter",seleterCommunityAdapter.seleterStr_upload());//选中的社区数据
                       msg.put("seleter_id",seleterCommunityAdapter.seleterStr_upload_id());//选中的社区id数据
                       uploadJson.put("code", MsgCode.SELETER);
                       uploadJson.put("msg", msg);
                       Intent intent1=new Intent();
                       intent1.putExtra("key",uploadJson.toString());
                       // A receiver must register for this action string to get the JSON text
                       // stored in the key extra.
                       intent1.setAction("通知");
                       sendBroadcast(intent1);
                       finish();
                   }
               }catch (JSONException e){
                   e.printStackTrace();
               }
            }
        });
        tvFollowAll.setOnClickListener(view -> {
            // Follow-all posts the adapter's all-communities string instead of the current
            // selection.
            setUserCommunity(2);
        });

        //设置刷新组件头部
        srlSmart.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true).setPrimaryColor(Color.parseColor("#ffffff")).setAccentColor(Color.parseColor("#73BDEA")));
        //设置刷新组件底部
        srlSmart.setRefreshFooter(new BallPulseFooter(this).setNormalColor(Color.parseColor("#73BDEA")).setAnimatingColor(Color.parseColor("#73BDEA")));
        //下拉刷新以及上刷加载控件的监听事件
        srlSmart.setOnRefreshListener(refreshLayout -> {
            // Clearing the list and setting page to 0 makes the next fetch ask for page 1 again
            // and rebuild the grid from scratch.
            list.clear();
            seleterCommunityAdapter.notifyDataSetChanged();
            page=0;
            getRandCommunity(refreshLayout);
        });
        // Load-more fetches the next page and appends it to the existing items.
        srlSmart.setOnLoadMoreListener(refreshLayout -> getRandCommunity(refreshLayout));
    }

    //设置用户社区
    private void setUserCommunity(int type){
        String community= seleterCommunityAdapter.seleterStr();
        if (type==2){
            community=seleterCommunityAdapter.seleterAllStr();
        }
        OkHttpUtils
                .post()
                .url(UrlUtil.Url+"api/community/CommunityFollow")
                .addParams("user_id",userJson.optString("id"))
                .addParams("community",community)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getApplicationContext(),"关注失败",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("设置用户社区:",response);
                        try {
                            JSONObject responseJson=new JSONObject(response);
                            // Only code 200 moves on to MainActivity; any other code keeps this
                            // screen open.
                            if (responseJson.optInt("code")==200){
                                Intent  intent=new Intent(getApplicationContext(),MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    //获取推荐社区
    private void getRandCommunity(RefreshLayout refreshLayout){
        // Example: after two good fetches page is 2; load-more makes it 3, and if that request
        // errors it drops back to 2, so the next attempt asks for page 3 again.
        page++;
        OkHttpUtils
                .post()
                .url(UrlUtil.Url+"api/community/CommunityList")
                .addParams("user_id",userJson.optString("id"))
                .addParams("page",""+page)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        page--;
                        // One callback serves both refresh and load-more, so both finish calls are
                        // made; false marks the attempt as failed.
                        if (refreshLayout!=null){
                            refreshLayout.finishLoadMore(false);
                            refreshLayout.finishRefresh(false);
                        }
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取推荐的社区: ",response);
                        try {
                            JSONObject responseJson=new JSONObject(response);
                            if (responseJson.optInt("code")==200){
                                JSONArray communityJsonArray=responseJson.getJSONArray("content");
                                for (int i=0;i<communityJsonArray.length();i++){
                                    JSONObject itemJson=communityJsonArray.getJSONObject(i);
                                    // Missing keys become empty strings through optString, and
                                    // every new item starts with both boolean flags false.
                                    Community community=new Community(itemJson.optString("id"),itemJson.optString("name"),itemJson.optString("avatar"),itemJson.optString("follow"),false,false);
                                    list.add(community);
                                }
                                seleterCommunityAdapter.notifyDataSetChanged();

                                // The empty-page toast shows only for refresh or load-more,
                                // because the first load from initView passes null.
                                if (refreshLayout!=null){
                                    refreshLayout.finishLoadMore(true);
                                    refreshLayout.finishRefresh(true);
                                    if (communityJsonArray.length()==0){
                                        Toast.makeText(getApplicationContext(),"没有数据啦",Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's up event is consumed; every other key event goes to the default
        // handling.
        if(keyCode==KeyEvent.KEYCODE_BACK&&event.getAction()==KeyEvent.ACTION_UP){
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
     * 固定字体缩放比例，不随系统字体大小变化
     */
    @Override
    public Resources getResources() {
        // The shared Configuration is changed in place and pushed back with updateConfiguration;
        // the check skips that work when the scale is already 1.
        Resources res = super.getResources();
        Configuration config=res.getConfiguration();
        if (config.fontScale!=1){//非默认值
            config.fontScale=1;
            res.updateConfiguration(config,res.getDisplayMetrics());
        }
        return res;
    }

}
