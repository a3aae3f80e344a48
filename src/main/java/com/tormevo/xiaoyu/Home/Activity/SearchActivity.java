/*
 * Runs a search screen for posts: it shows hot keywords as tags and the saved search history, then
 * fetches paged results from the server into a list. A search starts from the keyboard search key,
 * a history row or a hot tag. Each of these sets listStr, resets page to 0, clears the results and
 * calls searchArticle, while pull-to-refresh and load-more reuse searchArticle with the refresh
 * layout. A successful search swaps the history area for the results or an empty view and saves
 * the keyword. The back key swaps them back before it closes the screen.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.Home.Adapter.ArticleAdapter;
import com.tormevo.xiaoyu.Home.Adapter.SearchAdapter;
import com.tormevo.xiaoyu.Home.View.FlowLayout;
import com.tormevo.xiaoyu.Home.mClass.HomeArticle;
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

public class SearchActivity extends AppCompatActivity {
    /**
     * Filled by SearchActivity$$ViewBinder during ButterKnife.bind, so these view fields are null
     * until onCreate binds them; they are package-private so that binder can set them.
     */
    LinearLayout llSearch;
    LinearLayout llTitle;
    FlowLayout flTag;
    LinearLayout llAllDel;
    EditText etSearch;
    RecyclerView rvSearchHistory;
    RecyclerView rvSearchData;
    LinearLayout llSearchOther;
    LinearLayout llNoData;
    SmartRefreshLayout srlSmart;
    TextView tvBreak;
    /**
     * getSearchData may replace this list with the one ShareUtil returns, and then builds a new
     * adapter on it.
     */
    private ArrayList<String> searchHistoryList = new ArrayList<>();
    /**
     * Shared with searchAdapter: rows are appended here across pages and cleared when a new search
     * or refresh starts.
     */
    private ArrayList<HomeArticle> searchDataList = new ArrayList<>();
    //搜索适配器
    private SearchAdapter searchHistoryAdapter;
    /**
     * Kept so getSearchData can attach the same click handler to each history adapter it rebuilds;
     * it is null during the first build in initView and set in initOnClick.
     */
    private SearchAdapter.OnItemClickListener historyClick;
    //搜索数据适配器
    private ArticleAdapter searchAdapter;
    //搜索内容
    private String listStr;
    //用户数据
    private JSONObject userJson;
    /**
     * Number of the last page requested; 0 means none yet, since searchArticle increments before
     * it sends.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        TitleUtil.makeStatusBarTransparent(this);
        //布局延伸到状态栏，SYSTEM_UI_FLAG_LIGHT_STATUS_BAR模式为浅色模式 即深色字体
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "SearchActivity");
        setContentView(R.layout.activity_search);
        // Must follow setContentView, since the binder looks views up in the content view.
        ButterKnife.bind(this);
        // initData runs first so userJson is set before any search. initView runs before
        // initOnClick because getSearchData there creates searchHistoryAdapter, which initOnClick
        // dereferences.
        initData();
        initView();
        initOnClick();
    }

    private void initData() {
        try {
            // Takes the 'content' object of the user stored by ShareUtil; a JSONException only
            // prints the trace.
            userJson = ShareUtil.getUser(getApplicationContext()).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Top padding is the status bar height plus 10 pixels, e.g. a 72 px status bar gives 82
        // px, so the title row sits below the status bar.
        llTitle.setPadding(20, TitleUtil.getStatusBarHeight(this) + 10, 20, 20);
        //获取搜索热词
        getSearchHeatData();
        // The override returns the default value, so scrolling works as in a plain
        // LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSearchData.setHasFixedSize(true);
        rvSearchData.setLayoutManager(linearLayoutManager);
        searchAdapter = new ArticleAdapter(getApplicationContext(), searchDataList, SearchActivity.this);
        rvSearchData.setAdapter(searchAdapter);
        //获取搜索历史
        getSearchData();
    }


    private void initOnClick() {
        tvBreak.setOnClickListener(v -> {
            finish();
        });
        //设置键盘的搜索监听
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action is handled; with empty text it hides the keyboard and
            // shows a prompt instead of sending a request.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!etSearch.getText().toString().isEmpty()) {
                    //搜索
                    page = 0;
                    listStr = etSearch.getText().toString();
                    searchDataList.clear();
                    searchArticle(null);
                } else {
                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    Toast.makeText(SearchActivity.this, "请输入关键字", Toast.LENGTH_SHORT).show();
                }
            }
            // Returning false leaves the event unconsumed, so the editor's default action handling
            // still runs.
            return false;
        });
        //清空全部
        llAllDel.setOnClickListener(v -> {
            // History is reloaded right after deleting so the list shows it empty.
            ShareUtil.delAllSearchHistory(SearchActivity.this);
            getSearchData();
        });
        //搜索历史点击事件
        searchHistoryAdapter.setOnItemClickListener(historyClick = position -> {
            //点击item
            etSearch.setText(searchHistoryList.get(position));
            // listStr is read back from the field after setText, so it equals the history entry
            // shown.
            listStr = etSearch.getText().toString();
            page = 0;
            searchDataList.clear();
            searchArticle(null);
        });
        //设置 Header 为 贝塞尔雷达 样式
        srlSmart.setRefreshHeader(new BezierRadarHeader(getApplicationContext()).setEnableHorizontalDrag(true).setPrimaryColor(Color.parseColor("#ffffff")).setAccentColor(Color.parseColor("#73BDEA")));
        //设置 Footer 为 球脉冲 样式
        srlSmart.setRefreshFooter(new BallPulseFooter(getApplicationContext()).setNormalColor(Color.parseColor("#73BDEA")).setAnimatingColor(Color.parseColor("#73BDEA")));
        // Refresh empties the list on screen before the request and resets page, so the new
        // request is for page 1.
        srlSmart.setOnRefreshListener(refreshLayout -> {
            searchDataList.clear();
            searchAdapter.notifyDataSetChanged();
            page = 0;
            searchArticle(refreshLayout);
        });
        // Load-more keeps page, so the next request is page + 1 and its rows are appended after
        // the current ones.
        srlSmart.setOnLoadMoreListener(refreshLayout -> {
            searchArticle(refreshLayout);
        });
    }

    /**
     * Fetches hot keywords and rebuilds flTag with one clickable tag per entry's 'name'; on a
     * request error the tags are left as they are.
     */
    private void getSearchHeatData() {
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/invitation/KeyWords")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取所有热门搜索:", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("content");
                            // One LayoutParams object is shared by every tag, so each gets the
                            // same pixel margins (0 left, 20 top, 20 right, 26 bottom).
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, 20, 20, 26); //设置间距
                            if (flTag != null) {
                                // Old tags are removed first so a repeated response does not
                                // duplicate them.
                                flTag.removeAllViews();
                            }
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                final TextView textView = new TextView(getApplicationContext());
                                textView.setPadding(28, 10, 28, 10); //设置内边距
                                textView.setText(object.optString("name"));
                                textView.setMaxEms(10);
                                textView.setSingleLine();
                                textView.setBackgroundResource(R.drawable.main_search_tag_bg);
                                textView.setLayoutParams(params);
                                //为每个textview设置点击事件
                                textView.setOnClickListener(view -> {
                                    Log.d("你点击的是+", textView.getText().toString());
                                    page = 0;
                                    // The tag's text becomes the keyword before the search is
                                    // sent; etSearch is updated afterwards only to show it.
                                    listStr = textView.getText().toString();
                                    searchDataList.clear();
                                    searchArticle(null);
                                    etSearch.setText(listStr);
                                });
                                flTag.addView(textView, params);
                            }
                        } catch (JSONException e) {
                            // A malformed response leaves in place whatever tags were already
                            // added.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sends page + 1 for listStr and appends the parsed items to searchDataList. For example,
     * after a reset to 0 the request is for page 1, and the next load-more asks for page 2.
     * refreshlayout is null for a fresh search and set for refresh or load-more. On a request
     * error page is stepped back and any refresh or load-more is finished.
     */
    private void searchArticle(RefreshLayout refreshlayout) {
        page = page + 1;
        Log.d("searchArticle page: ", page + "");
        Log.d("searchArticle: search ", listStr);
        OkHttpUtils.post()
                .url(UrlUtil.Url + "api/Invitation/InvitationSearch")
                .addParams("user_id", userJson.optString("id"))
                .addParams("search", listStr)
                .addParams("page", page + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stepping back lets a retry ask for the same page: if page 2 fails, page
                        // returns to 1 and the next load-more again requests 2.
                        page = page - 1;
                        if (refreshlayout != null) {
                            // Both finish calls are made because the same callback serves refresh
                            // and load-more.
                            refreshlayout.finishLoadMore(false);
                            refreshlayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("获取所有帖子: ", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("content");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                ArrayList<String> picsList = new ArrayList<>();
                                JSONArray jsonPicsArray = null;
                                try {
                                    // optJSONArray gives null when 'pics' is absent or not an
                                    // array, which leaves picsList empty.
                                    jsonPicsArray = object.optJSONArray("pics");
                                } catch (Exception e) {
                                }
                                if (jsonPicsArray != null) {
                                    for (int j = 0; j < jsonPicsArray.length(); j++) {
                                        picsList.add(jsonPicsArray.getString(j));
                                    }
                                }
                                // Any non-zero collect_status counts as collected, and a missing
                                // key reads as 0. For example, 2 gives true and an absent key
                                // gives false.
                                boolean collect = object.optInt("collect_status") == 0 ? false : true;
                                // Author fields come from the nested userInfo object; the rest map
                                // from the item's own keys.
                                searchDataList.add(new HomeArticle(object.optInt("topping"), object.optString("id"), object.optString("user_id"), object.optString("community"), object.optInt("type"), object.optString("text"), object.optString("title"), picsList, object.optString("video"), object.optString("content"), object.optInt("examine"), object.optInt("status"), object.optString("tuijian"), object.optString("del"), object.optString("praiseNum"), object.optString("shareNum"), object.optString("video_pic"), object.optJSONObject("userInfo").optString("nickname"), object.optJSONObject("userInfo").optString("avatar"), object.optJSONObject("userInfo").optString("score"), object.optJSONObject("userInfo").optString("experience"), object.optJSONObject("userInfo").optString("label_color"), object.optJSONObject("userInfo").optString("level"), "0", collect, object.optInt("collect"), object.optString("comment"), object.optString("share"), object.optString("create_time_text"), false));
                            }
                            // One notify after the loop redraws all appended rows.
                            searchAdapter.notifyDataSetChanged();
                            //加载或者刷新完成标记
                            if (refreshlayout != null) {
                                refreshlayout.finishLoadMore(true);
                                refreshlayout.finishRefresh(true);
                                // The empty-page toast shows only for refresh or load-more; an
                                // empty fresh search is shown by llNoData below instead.
                                if (jsonArray.length() == 0) {
                                    Toast.makeText(SearchActivity.this.getApplicationContext(), "没有数据啦", Toast.LENGTH_SHORT).show();
                                }
                            }
                            //隐藏键盘
                            View view = getCurrentFocus();
                            if (view != null) {
                                InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                            }
                            // Visibility is decided by the whole list, not this page: an empty
                            // load-more after earlier results still shows the list.
                            if (searchDataList.size() == 0) {
                                rvSearchData.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            } else {
                                rvSearchData.setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);
                            }
                            // Hides the history and other sections whenever a response parses,
                            // even an empty one.
                            rvSearchHistory.setVisibility(View.GONE);
                            llSearchOther.setVisibility(View.GONE);
                            //添加搜索记录
                            if (ShareUtil.addSearchHistory(getApplicationContext(), listStr)) {
                                getSearchData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    /**
     * Rebuilds the history list, layout manager and adapter on each call, and reattaches
     * historyClick so clicks keep working after a reload.
     */
    public void getSearchData() {
        //搜索历史记录
        searchHistoryList.clear();
        // getSearchHistory is read twice; if it returns null the cleared list is kept, so the view
        // shows no history.
        if (ShareUtil.getSearchHistory(this) != null) {
            searchHistoryList = ShareUtil.getSearchHistory(this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext()) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollVertically();
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSearchHistory.setHasFixedSize(true);
        rvSearchHistory.setLayoutManager(linearLayoutManager);
        searchHistoryAdapter = new SearchAdapter(this, searchHistoryList);
        // Needed because this adapter is new; the listener set in initOnClick belonged to the
        // previous one.
        searchHistoryAdapter.setOnItemClickListener(historyClick);
        rvSearchHistory.setAdapter(searchHistoryAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("onKeyDown: ", "点击");
            // While results or the empty view are shown, back returns to the history view and the
            // screen stays open; otherwise it finishes.
            if (rvSearchData.getVisibility() == View.VISIBLE || llNoData.getVisibility() == View.VISIBLE) {
                rvSearchData.setVisibility(View.GONE);
                rvSearchHistory.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                llSearchOther.setVisibility(View.VISIBLE);
                // Returns false without calling super, so the base class's onKeyDown does not run
                // for this press.
                return false;
            } else {
                finish();
                return true;
            }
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
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        // The configuration is written back only when the scale differs. For example, a system
        // scale of 1.3 is forced back to 1, so most calls just return resources.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            DisplayMetrics metrics = resources.getDisplayMetrics();
            resources.updateConfiguration(configuration, metrics);
        }
        return resources;
    }
}
