/*
 * Shows a message screen with two counters, praise and collect, above a paged list of notices.
 * Both are loaded by POSTing the stored user's id to server endpoints. onCreateView inflates and
 * binds the views, reads the user JSON, builds the list, then attaches listeners. It runs in that
 * order because the requests read userJson and update the bound views. The resume handler,
 * pull-to-refresh and load-more all share msgData and page: a reset clears the list and sets page
 * to 0, and each getMsgList call moves page forward by one. The stored counts are handed to
 * MsgListActivity when their row is tapped.
 */
package com.tormevo.xiaoyu.Msg.Fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Msg.Adapter.MsgListAdapter;
import com.tormevo.xiaoyu.Msg.MsgData;
import com.tormevo.xiaoyu.Msg.MsgListActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.TitleUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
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

public class MsgFragment extends Fragment {

    TextView tvTitleText;
    RelativeLayout title;
    TextView tvMsgGood;
    TextView tvMsgGoodNum;
    TextView tvMsgComment;
    TextView tvMsgCommentNum;
    RecyclerView rvMsgList;
    SmartRefreshLayout srlSmart;
    RelativeLayout rlGoodLayout;
    RelativeLayout rlCommentLayout;
    private View view;
    private JSONObject userJson;
    private MsgListAdapter msgListAdapter;
    /**
     * Number of the last page requested, where 0 means nothing is loaded yet; getMsgList
     * increments it before sending, so the first request asks for page 1.
     */
    private int page;
    /**
     * Last counts read from CountList; each is passed as "title_num" when its row is tapped and
     * then set to 0.
     */
    private int praise,collect;
    /**
     * The adapter is built on this instance; the code changes its contents in place and then calls
     * notifyDataSetChanged on that adapter.
     */
    private ArrayList<MsgData> msgData = new ArrayList<MsgData>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_msg,container, false);
        ButterKnife.bind(this,view);
        // initData must run first because initView, the listeners and the requests in onResume and
        // onStart all read userJson or the adapter.
        initData();
        initView();
        initOnClick();
        return view;
    }

    private void initView() {
        // The top padding is the status bar height plus 30, so the title row sits below the status
        // bar.
        title.setPadding(20,  TitleUtil .getStatusBarHeight(getActivity()) + 30, 20, 10);
        // The override only delegates to super, so this behaves like a plain vertical
        // LinearLayoutManager.
        LinearLayoutManager manager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();

            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size.
        rvMsgList.setHasFixedSize(true);
        rvMsgList.setLayoutManager(manager);
        msgListAdapter = new MsgListAdapter(getContext(), msgData);
        rvMsgList.setAdapter(msgListAdapter);
    }

    /**
     * Every resume refetches the counters and reloads the list from page 1, so returning from
     * MsgListActivity shows fresh data. On a first start, onStart and onResume each call
     * getMsgNum, so two CountList requests go out.
     */
    @Override
    public void onResume() {
        super.onResume();
        getMsgNum();
        if (msgData != null) {
            // Clearing the list and resetting page together keeps the reloaded page 1 from being
            // appended after the old items.
            msgData.clear();
            msgListAdapter.notifyDataSetChanged();
            page = 0;
        }
        // A null layout means there is no refresh animation to finish and no "no data" toast.
        getMsgList(null);
    }

    /**
     * Expects {"content": {"praise": ..., "collect": ...}}. A non-zero count is stored and shown
     * with its badge, and anything above 999 is shown as "999+"; for example, "1500" stores 1500
     * and displays "999+". A zero or absent count hides the badge but leaves the stored field
     * unchanged. A network error changes nothing. A missing "content" object throws a
     * JSONException, which is printed, and the views are left as they were.
     */
    private void getMsgNum() {
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/index/CountList")
                .addParams("user_id", userJson.optString("id"))
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            jsonObject = jsonObject.getJSONObject("content");
                            if (jsonObject.optInt("praise") != 0) {
                                praise = Integer.valueOf(jsonObject.optString("praise"));
                                tvMsgGoodNum.setText(jsonObject.optString("praise"));
                                if (Integer.valueOf(jsonObject.optString("praise")) > 999)
                                    tvMsgGoodNum.setText("999+");
                                tvMsgGoodNum.setVisibility(View.VISIBLE);
                                tvMsgGood.setVisibility(View.VISIBLE);
                            } else {
                                tvMsgGoodNum.setVisibility(View.GONE);
                                tvMsgGood.setVisibility(View.GONE);
                            }
                            if (jsonObject.optInt("collect") != 0) {
                                tvMsgCommentNum.setText(jsonObject.optString("collect"));
                                collect = Integer.valueOf(jsonObject.optString("collect"));
                                if (Integer.valueOf(jsonObject.optString("collect")) > 999)
                                    tvMsgCommentNum.setText("999+");
                                tvMsgComment.setVisibility(View.VISIBLE);
                                tvMsgCommentNum.setVisibility(View.VISIBLE);
                            } else {
                                tvMsgCommentNum.setVisibility(View.GONE);
                                tvMsgComment.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests the page after the current one and appends its items, in response order, to
     * msgData. The same method serves pull-to-refresh, load-more and the resume reload.
     */
    private void getMsgList(RefreshLayout refreshlayout) {
        page += 1;
        OkHttpUtils
                .post()
                .url(UrlUtil.Url + "api/index/Notice")
                .addParams("user_id", userJson.optString("id"))
                .addParams("page", page + "")
                .build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Steps page back so that the next load-more asks for the same page again.
                        // For example, with page 2 loaded, a load-more sets page to 3; if it
                        // fails, page returns to 2 and the retry requests 3 again.
                        page -= 1;
                        if (refreshlayout != null) {
                            // Both finish calls are made because this callback does not know
                            // whether a refresh or a load-more started the request.
                            refreshlayout.finishLoadMore(false);
                            refreshlayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取消息: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("content");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                jsonObject = jsonArray.getJSONObject(i);
                                msgData.add(new MsgData(
                                        jsonObject.optString("id"),
                                        jsonObject.optString("name"),
                                        jsonObject.optString("content"),
                                        jsonObject.optString("status"),
                                        jsonObject.optString("create_time_text"),
                                        jsonObject.optString("people"),
                                        jsonObject.optInt("type"),
                                        jsonObject.optString("url"),
                                        jsonObject.optString("pic"),
                                        jsonObject.optString("community"),
                                        jsonObject.optString("invitation"),
                                        jsonObject.optString("pic_content"),
                                        jsonObject.optInt("pic_type")
                                ));
                            }
                            msgListAdapter.notifyDataSetChanged();
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(true);
                                refreshlayout.finishRefresh(true);
                                // An empty page does not step page back, so a later load-more asks
                                // for the next page number. The toast appears only for gestures
                                // started by the user, never for the resume reload.
                                if (jsonArray.length() == 0)
                                    Toast.makeText(getContext(), "没有数据啦", Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A parse failure does not step page back. Items parsed before the
                            // failing element stay in msgData, although the adapter is not
                            // notified here.
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(false);
                                refreshlayout.finishRefresh(false);
                            }
                        }

                    }
                });
    }

    /**
     * Takes the "content" object of the stored user JSON; every request reads its "id". If parsing
     * fails, the exception is printed and userJson stays null.
     */
    private void initData() {
        try {
            userJson = ShareUtil.getUser(getContext()).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initOnClick() {
        // Hides the praise badge, opens MsgListActivity with type 1 and the praise count, then
        // sets praise to 0. The count is put into the intent before it is cleared.
        rlGoodLayout.setOnClickListener(view -> {
            tvMsgGoodNum.setVisibility(View.GONE);
            tvMsgGood.setVisibility(View.GONE);
            Intent intent = new Intent(getContext(), MsgListActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("title_num", praise);
            praise = 0;
            getContext().startActivity(intent);
        });
        // Does the same for the collect count, using type 2.
        rlCommentLayout.setOnClickListener(view -> {
            tvMsgCommentNum.setVisibility(View.GONE);
            tvMsgComment.setVisibility(View.GONE);
            Intent intent = new Intent(getContext(), MsgListActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("title_num", collect);
            collect = 0;
            getContext().startActivity(intent);
        });

        // The refresh header and the loading footer use the same accent colour; the header's
        // primary colour is white.
        srlSmart.setRefreshHeader(new BezierRadarHeader(getContext()).setEnableHorizontalDrag(true).setPrimaryColor(Color.parseColor("#ffffff")).setAccentColor(Color.parseColor("#73BDEA")));
        srlSmart.setRefreshFooter(new BallPulseFooter(getContext()).setNormalColor(Color.parseColor("#73BDEA")).setAnimatingColor(Color.parseColor("#73BDEA")));
        // A pull-to-refresh clears the list, resets to page 1 and refetches the counters as well.
        srlSmart.setOnRefreshListener(refreshLayout -> {
            msgData.clear();
            msgListAdapter.notifyDataSetChanged();
            page = 0;
            getMsgList(refreshLayout);
            getMsgNum();
        });
        // Load-more keeps the current list and continues from the current page.
        srlSmart.setOnLoadMoreListener(refreshLayout -> getMsgList(refreshLayout));

    }

    @Override
    public void onStart() {
        super.onStart();
        getMsgNum();
    }
}
