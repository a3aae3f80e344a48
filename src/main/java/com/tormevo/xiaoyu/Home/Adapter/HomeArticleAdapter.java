/*
 * Drives the home feed list: row 0 is a header holding a server-loaded image carousel and a
 * 4-column grid of function icons, and every later row is either a post or an ad slot, chosen by
 * the post's own flag. Binding the header fires two POST requests whose responses fill the
 * carousel and the icon grid, and every bind of an ad row asks the native express ad SDK for a
 * fresh ad. Post rows read and change the shared mData list in place: likes are flipped locally
 * before the server call and flipped back on failure. The share count goes up after a share
 * through WeChatUtil, and the post details fetched before that share set the title and the
 * thumbnail.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tormevo.xiaoyu.Home.Activity.ArticleDetailsActivity;
import com.tormevo.xiaoyu.Home.Activity.ImgActivity;
import com.tormevo.xiaoyu.Home.View.GlideImageLoader;
import com.tormevo.xiaoyu.Home.View.ProgramSelectDialog;
import com.tormevo.xiaoyu.Home.mClass.HomeArticle;
import com.tormevo.xiaoyu.Home.mClass.HomeFunction;
import com.tormevo.xiaoyu.Main.Activity.VideoActivity;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.constant.ConstantUtil;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.MyUtil;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.tormevo.xiaoyu.wxapi.WeChatUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final LayoutInflater mLayoutInflater;
	private final Context mContext;
	/**
	 * Image URLs of the header carousel, rebuilt from each banner response in the same order as
	 * bannerArray.
	 */
	private ArrayList<String> bannerList = new ArrayList<>();               //轮播图片
	/**
	 * Raw carousel entries from the latest response, kept so a click at a carousel index can read
	 * that entry's type, invitation and image fields.
	 */
	private JSONArray bannerArray = new JSONArray();               //轮播图片
	/**
	 * Icon entries from the latest response, replaced as a whole list each time, never appended
	 * to.
	 */
	private ArrayList<HomeFunction> homeFunctions = new ArrayList<>();    //功能选项
	private FunctionAdapter functionAdapter;
	/**
	 * Activity used as the host of the share dialogs, while mContext serves inflation, Glide and
	 * starting activities.
	 */
	private Activity mActivity;

	/**
	 * The list is stored as given, so changes made here (like flags, counts, share numbers) land
	 * in the caller's list. Its element 0 is never shown as a post, because position 0 always
	 * binds the header.
	 */
	public HomeArticleAdapter(Context context, ArrayList<HomeArticle> data, Activity activity) {
		mLayoutInflater = LayoutInflater.from(context);
		mContext = context;
		mData = data;
		mActivity = activity;
	}

	//帖子数据集合
	public ArrayList<HomeArticle> mData;

	//item的两种类型：列表视图item、功能选例item
	public static final int LIST_ITEM = 2;
	/**
	 * Values returned by getItemViewType: onCreateViewHolder builds the header layout for
	 * FUNCTION_ITEM and the post layout for any other value.
	 */
	public static final int FUNCTION_ITEM = 1;

	/**
	 * Inflates with attachToRoot false because the RecyclerView attaches the row itself. One
	 * shared post layout serves both post rows and ad rows.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		//1 创建LayoutInflater
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view;
		RecyclerView.ViewHolder holder;
		//2 根据viewType加载不同的Item的布局文件
		if(viewType == FUNCTION_ITEM) {
			//创建功能选项条目
			view = inflater.inflate(R.layout.main_item_function_layout, parent, false);
			//实例化ViewHolder instance
			holder =new MyHolder2(view);
		}else {
			//创建帖子条目
			view = inflater.inflate(R.layout.main_item_article, parent, false);
			//实例化ViewHolder instance
			holder =new MyHolder(view);
		}
		return holder;
	}

	/**
	 * The header branch calls both network loaders on every bind, so each rebind of row 0
	 * refetches the carousel and icons. For other rows the item at the same position in mData
	 * decides between the ad and post branches.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if(holder instanceof MyHolder2){
			MyHolder2 holder2 = (MyHolder2) holder;
			//从网络获取轮播图片
			getBanner(holder2);
			//从网络获取功能选项
			getFunction(holder2);
		}else{
			// Adapter position and list index are the same number, so post 1 of the visible feed
			// is mData.get(1).
			HomeArticle data = mData.get(position);
			// An item flagged isType_list becomes an ad slot: the post body is hidden, and the ad
			// container only turns visible once an ad has loaded.
			if(data.isType_list()){
				MyHolder holder1 = (MyHolder) holder;
				holder1.ll_layout_msg.setVisibility(View.GONE);
				// An exception thrown while setting up the ad request shows a short toast and
				// leaves the row with its post body hidden.
				try {
					getTXNative(holder1);
				}catch (Exception exception){
					Toast.makeText(mContext,"正在加载",Toast.LENGTH_SHORT).show();
				}
			}else{
				MyHolder holder1 = (MyHolder) holder;
				// Holders are reused between ad and post rows, so a post bind must hide any ad
				// container left over from an earlier ad bind.
				holder1.hsv_advert_item.setVisibility(View.GONE);
				holder1.ll_layout_msg.setVisibility(View.VISIBLE);
				//显示头像
				Glide.with(mContext).load(data.getAvatar()).centerCrop()
						.transform(new CenterCrop(),new GlideRoundTransform(mContext, 45)).into(holder1.iv_head_img);
				//用户昵称
				holder1.tv_name_text.setText(data.getNickname());
				//置顶标志
				if(data.getTopping()==0){
					// A topping value of 0 hides the pinned marker, and any other value shows it.
					holder1.rl_is_top.setVisibility(View.GONE);
				}else{
					holder1.rl_is_top.setVisibility(View.VISIBLE);
				}
				//内容（文字、图片、视频）
				if(data.getType()==0) {           //文字
					// Type 0 is a plain text post: the text itself is shown, not the title, and
					// the image and video areas are hidden.
					holder1.tv_content_text.setText(data.getText());
					holder1.rl_video_layout.setVisibility(View.GONE);
					holder1.rl_banner_layout.setVisibility(View.GONE);
					// The size and normal typeface are set again here, so a reused holder shows
					// text posts with the same 15sp normal style.
					holder1.tv_content_text.setTextSize(15f);
					holder1.tv_content_text.setTypeface(Typeface.create(holder1.tv_content_text.getTypeface(), Typeface.NORMAL),Typeface.NORMAL);
					holder1.tv_content_text.invalidate();
				}else if(data.getType()==1){     //图文
					// Type 1 shows the title above a carousel of the post's images.
					holder1.tv_content_text.setText(data.getTitle());
					holder1.rl_video_layout.setVisibility(View.GONE);
					holder1.rl_banner_layout.setVisibility(View.VISIBLE);
					// The page counter only appears for two or more images, since a single image
					// needs no "1/1" marker.
					if(data.getBannerImgList().size() > 1){
						holder1.tv_banner_num.setVisibility(View.VISIBLE);
					}else{
						holder1.tv_banner_num.setVisibility(View.GONE);
					}
					holder1.bn_banner.setVisibility(View.VISIBLE);
					//设置轮播图的图片
					holder1.bn_banner.setImageLoader(new GlideImageLoader());
					holder1.bn_banner.setImages(data.getBannerImgList());
					// A tap opens the image viewer with the post's full image list and the tapped
					// index, so it starts on that picture.
					holder1.bn_banner.setOnBannerListener(pos -> {
						Intent intent = new Intent(mContext, ImgActivity.class);
						intent.putExtra("url",data.getBannerImgList());
						intent.putExtra("index",pos);
						// This flag lets the start work even when mContext is not an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						mContext.startActivity(intent);
					});
					//圆角
					holder1.bn_banner.setOutlineProvider(new ViewOutlineProvider() {
						@Override
						public void getOutline(View view, Outline outline) {
							// The corner radius is 10dp turned into pixels for the view's current
							// size, so it stays the same on every screen density.
							outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
									MyUtil.dip2px(mContext,10));
						}
					});
					//需要加上这一句
					holder1.bn_banner.setClipToOutline(true);
					//页码改变监听
					holder1.bn_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						@Override
						public void onPageScrolled(int i, float v, int i1) {
							// The counter is one-based: on page index 0 of a 3-image post it reads
							// "1/3".
							holder1.tv_banner_num.setText((i+1)+"/"+data.getBannerImgList().size());
						}

						@Override
						public void onPageSelected(int i) {

						}

						@Override
						public void onPageScrollStateChanged(int i) {

						}
					});
					//开始轮播
					holder1.bn_banner.start();
				}else if(data.getType()==2){    //视频
					holder1.tv_content_text.setText(data.getTitle());
					// Type 2 shows the title and a preview frame whose corners Glide rounds by 10
					// pixels, and the image carousel is hidden.
					holder1.rl_video_layout.setVisibility(View.VISIBLE);
					//视频预览图
					Glide.with(mContext).load(data.getVideo_pic())
							.apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(holder1.iv_video);
					holder1.rl_banner_layout.setVisibility(View.GONE);
				}else{
					// Any other type, such as 3, shows only the title with no media area.
					holder1.tv_content_text.setText(data.getTitle());
					holder1.rl_video_layout.setVisibility(View.GONE);
					holder1.rl_banner_layout.setVisibility(View.GONE);
				}
				//发布时间
				holder1.tv_time_text.setText(data.getCreate_time_text());
				//点赞图标、点赞量、评论量和分享量
				if(data.isGood()){
					// The like icon follows the item's isGood flag, which OnClick flips before
					// each rebind.
					holder1.iv_good_img.setImageResource(R.mipmap.icon_main_good_yes);
				}else{
					holder1.iv_good_img.setImageResource(R.mipmap.icon_main_good_no);
				}
				// The counts are shown with a leading space as spacing next to their icons, and
				// the comment and share values are written out as given.
				holder1.tv_good_num.setText(" " + data.getGoodNum());
				holder1.tv_content_num.setText(" " + data.getComment());
				holder1.tv_share_num.setText(" " + data.getShare());

				//设置监听器
				OnClick((MyHolder) holder, position);
			}
		}
	}

	private TTAdNative mTTAdNative;
	private TTNativeExpressAd mTTAd;
	private NativeExpressADView nativeExpressADView;  //广点通
	private String TAG = "腾讯广告";
	/**
	 * Requests one native express ad 340 wide with automatic height and places it into this row's
	 * scroll container once loaded. Each call builds a new NativeExpressAD, so every bind of an ad
	 * row is a new request.
	 */
	private void getTXNative(MyHolder holder){
		NativeExpressAD nativeExpressAD = new NativeExpressAD(mContext,
				new ADSize(340, ADSize.AUTO_HEIGHT),
				"YOUR_GDT_NATIVE_POS_ID",
				new NativeExpressAD.NativeExpressADListener() {
					@Override
					public void onADLoaded(List<NativeExpressADView> list) {
						// The container turns visible only here, so a row whose request never
						// loads keeps no visible ad area.
						holder.hsv_advert_item.setVisibility(View.VISIBLE);
						Log.i(TAG, "onADLoaded: "+list.size());
						// Only the most recently loaded ad view is kept in this one adapter-wide
						// field. The ad view this row showed before is destroyed before it is
						// replaced.
						if (holder.hsv_advert_item.getChildAt(0) instanceof NativeExpressADView) {
							((NativeExpressADView) holder.hsv_advert_item.getChildAt(0)).destroy();
						}
						// Only the first view in the list is used, which matches the single ad
						// asked for by loadAD(1).
						nativeExpressADView = list.get(0);
						/**
						 * 在把广告View放入到广告容器中之前，可以调用NativeExpressADView提供的render函数，设置广告渲染完毕后成功的回调
						 * 如果不需要成功回调，可以不调用此函数。此函数的调用是可选的。
						 * NativeExpressADView提供如下两种渲染广告的方式：
						 * 方式1：首先通过NativeExpressADView#getBoundData()获取广告数据信息，然后您自己来完成广告的渲染，您完成广告渲染后，
						 * 再调用NativeExpressADView#render()函数，完成广告View的尺寸调整逻辑，SDK广告View本身尺寸是0*0，所以一定要调用render函数调整后才能渲染出广告。<br/>
						 * 方式2：调用NativeExpressADView#render()函数，完成广告渲染，无需自行渲染。
						 *
						 * 注意：如果已经调用方式2，则无需调用方式1，否则可能导致广告展现异常。
						 */
						nativeExpressADView.render();
						// A HorizontalScrollView may hold only one direct child, so anything
						// already inside must go before the new ad view is added.
						if (holder.hsv_advert_item.getChildCount()>0) {
							holder.hsv_advert_item.removeAllViews();
						}

						holder.hsv_advert_item.addView(nativeExpressADView);
					}

					@Override
					public void onADClosed(NativeExpressADView nativeExpressADView) {

					}

					@Override
					public void onADClicked(NativeExpressADView nativeExpressADView) {

					}

					@Override
					public void onADExposure(NativeExpressADView nativeExpressADView) {

					}

					@Override
					public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

					}

					@Override
					public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

					}

					@Override
					public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

					}

					@Override
					public void onRenderFail(NativeExpressADView nativeExpressADView) {

					}

					@Override
					public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

					}

					@Override
					public void onNoAD(AdError adError) {
						// With no ad available it starts a new request for the same holder, so the
						// row waits for the next loaded ad.
						getTXNative(holder);
					}
				});
		// Asks for exactly one ad per request.
		nativeExpressAD.loadAD(1);
	}

	@Override
	public void onViewRecycled(RecyclerView.ViewHolder holder) {
		super.onViewRecycled(holder);
	}

	//从网络获取轮播图片
	private void getBanner(MyHolder2 holder) {
		// Posts to the banner endpoint and reads the content array, one image per entry, then sets
		// up the header carousel. On a network error it only logs, leaving the carousel as it was.
		OkHttpUtils.post()
				.url(UrlUtil.Url + "api/index/Banner")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.d("获取所有轮播图: ", "error:"+e);
					}
					@Override
					public void onResponse(String response, int id) {
						Log.d("获取所有轮播图: ",response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							JSONArray jsonArray = jsonObject.getJSONArray("content");
							ArrayList<String> tmp = new ArrayList<>();
							for(int i = 0; i < jsonArray.length(); i++) {
								tmp.add(jsonArray.getJSONObject(i).optString("image"));
							}
							// Both lists are replaced together from the same response so carousel
							// indices and JSON entries stay aligned.
							bannerList = tmp;
							bannerArray = jsonArray;
							//设置轮播图的图片
							holder.bn_main_banner.setImageLoader(new GlideImageLoader());
							holder.bn_main_banner.setImages(bannerList);
							holder.bn_main_banner.setOutlineProvider(new ViewOutlineProvider() {
								@Override
								public void getOutline(View view, Outline outline) {
									outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
											MyUtil.dip2px(mContext,10));
								}
							});
							// The click handler reads bannerArray when clicked, so it follows
							// whichever response was stored last.
							holder.bn_main_banner.setOnBannerListener(new OnBannerListener() {
								@Override
								public void OnBannerClick(int position) {
									//获取轮播图类型
									try {
										// Type 0 does nothing, 1 opens the post given by the
										// entry's invitation field, 2 opens the image viewer, and
										// any other value also opens the post. A missing type
										// reads as 0.
										int index = bannerArray.getJSONObject(position).optInt("type");
										switch (index){
											case 0:     //不跳转
												break;
											case 1:     //跳转帖子详情
												Log.d( "OnBannerClick: ","图文是帖子");
												Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
												intent.putExtra("invitation_id",bannerArray.getJSONObject(position).optString("invitation"));
												// Unlike the post-row clicks, these starts set no
												// new-task flag.
												mContext.startActivity(intent);
												break;
											case 2:     //查看图片
												Intent intent0 = new Intent(mContext, ImgActivity.class);
												// The viewer gets a one-element list holding just
												// this entry's image.
												intent0.putStringArrayListExtra("url",new ArrayList<>(java.util.Collections.singletonList(bannerArray.getJSONObject(position).optString("image"))));
												mContext.startActivity(intent0);
												break;
											default:
												Intent intent1 = new Intent(mContext, ArticleDetailsActivity.class);
												intent1.putExtra("invitation_id",bannerArray.getJSONObject(position).optString("invitation"));
												mContext.startActivity(intent1);
												break;
										}
									}catch (Exception exception){

									}
								}
							});
							//需要加上这一句
							holder.bn_main_banner.setClipToOutline(true);
							holder.bn_main_banner.start();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	//从网络获取功能选项
	private void getFunction(MyHolder2 holder) {
		// Posts to the icon endpoint, turns each content entry's id, pic and name into a
		// HomeFunction, and puts them in a fresh FunctionAdapter. A malformed response is logged
		// and the grid keeps its previous content.
		OkHttpUtils.post()
				.url(UrlUtil.Url + "api/index/Icon")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Log.d("获取所有功能选项: ", "error:"+e);
					}
					@Override
					public void onResponse(String response, int id) {
						Log.d("获取所有功能选项: ",response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							JSONArray jsonArray = jsonObject.getJSONArray("content");
							ArrayList<HomeFunction> tmp = new ArrayList<>();
							for(int i = 0; i < jsonArray.length(); i++) {
								JSONObject content = jsonArray.getJSONObject(i);
								tmp.add(new HomeFunction(
										content.optString("id"),
												content.optString("pic"),
												content.optString("name")
										));
							}
							// The field points to the new list, and the new adapter is built from
							// it, so no adapter shares an old list.
							homeFunctions = tmp;
							//设置功能选项布局
							GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,4);
							// Four icons per row, so for example ten icons fill three rows as 4, 4
							// and 2.
							holder.rv_function.setLayoutManager(gridLayoutManager);
							functionAdapter = new FunctionAdapter(mContext,homeFunctions);
							//给功能选项设置适配器
							holder.rv_function.setAdapter(functionAdapter);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Holder for row 0: the icon grid and the header carousel.
	 */
	class MyHolder2 extends RecyclerView.ViewHolder {
		RecyclerView rv_function;
		Banner bn_main_banner;
		public MyHolder2(View itemView) {
			super(itemView);
			rv_function = itemView.findViewById(R.id.rv_function);
			bn_main_banner = itemView.findViewById(R.id.bn_main_banner);
		}
	}

	/**
	 * Holder for every non-header row: it holds both the post layout (ll_layout_msg) and the ad
	 * container (hsv_advert_item), and onBindViewHolder shows one or the other.
	 */
	class MyHolder extends RecyclerView.ViewHolder {
		ImageView iv_head_img;
		TextView tv_name_text;
		TextView tv_time_text;
		TextView tv_content_text;
		Banner bn_banner;
		TextView tv_banner_num;
		ImageView iv_good_img;                    //点赞图标
		LinearLayout ll_good_button;             //点赞按钮
		LinearLayout ll_content_button;          //评论按钮
		LinearLayout ll_share_button;           //分享按钮
		TextView tv_good_num;                     //点赞量
		TextView tv_content_num;                  //评论量
		TextView tv_share_num;                   //分享量
		LinearLayout ll_main;                       //帖子内容框
		RelativeLayout rl_video_layout;             //视频布局
		ImageView iv_video;                         //视频
		RelativeLayout rl_banner_layout;          //多图布局
		HorizontalScrollView hsv_advert_item;
		LinearLayout ll_layout_msg;
		RelativeLayout rl_is_top;

		public MyHolder(View itemView) {
			super(itemView);
			iv_head_img = itemView.findViewById(R.id.iv_head_img);
			tv_name_text = itemView.findViewById(R.id.tv_name_text);
			tv_time_text = itemView.findViewById(R.id.tv_time_text);
			tv_content_text = itemView.findViewById(R.id.tv_content_text);
			bn_banner = itemView.findViewById(R.id.bn_banner);
			tv_banner_num = itemView.findViewById(R.id.tv_banner_num);
			iv_good_img = itemView.findViewById(R.id.iv_good_img);
			ll_good_button = itemView.findViewById(R.id.ll_good_button);
			ll_content_button = itemView.findViewById(R.id.ll_content_button);
			ll_share_button = itemView.findViewById(R.id.ll_share_button);
			tv_good_num = itemView.findViewById(R.id.tv_good_num);
			tv_content_num = itemView.findViewById(R.id.tv_content_num);
			tv_share_num = itemView.findViewById(R.id.tv_share_num);
			ll_main = itemView.findViewById(R.id.ll_main);
			rl_video_layout = itemView.findViewById(R.id.rl_video_layout);
			iv_video = itemView.findViewById(R.id.iv_video);
			rl_banner_layout = itemView.findViewById(R.id.rl_banner_layout);
			hsv_advert_item = itemView.findViewById(R.id.hsv_advert_item);
			ll_layout_msg = itemView.findViewById(R.id.ll_layout_msg);
			rl_is_top = itemView.findViewById(R.id.rl_is_top);
		}
	}

	@Override
	public int getItemCount() {
		// The count equals the list size, so an empty or null list shows no rows at all, not even
		// the header.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Only position 0 is the header, so row type never depends on the data.
		if(position==0){
			return FUNCTION_ITEM;
		}else{
			return LIST_ITEM;
		}
	}

	/**
	 * Wires like, comment, body, share and video taps for one post row. Each lambda reads
	 * mData.get(position) when clicked, using the position from the last bind.
	 */
	private void OnClick(MyHolder holder, int position) {
		//点赞按钮
		holder.ll_good_button.setOnClickListener(v -> {
			// The like is applied locally first, then sent, then the row is redrawn: a liked post
			// with 10 likes becomes unliked with 9 before the request finishes.
			if(mData.get(position).isGood()){
				mData.get(position).setGood(false);
				mData.get(position).setGoodNum(mData.get(position).getGoodNum()-1);
			}else{
				mData.get(position).setGood(true);
				mData.get(position).setGoodNum(mData.get(position).getGoodNum()+1);
			}
			//向网络传达点赞与否
			InvitationCommentPraise(position);
			//重新绘画页面
			notifyItemChanged(position);
		});
		//评论量按钮――跳转帖子详情
		holder.ll_content_button.setOnClickListener(v -> {
			//跳转帖子详情
			Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
			// The comment button opens the details screen with only the post id.
			intent.putExtra("invitation_id",mData.get(position).getId());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		});
		//帖子内容框――跳转帖子详情
		holder.ll_main.setOnClickListener(v -> {
			//跳转帖子详情
			Intent intent = new Intent(mContext, ArticleDetailsActivity.class);
			intent.putExtra("invitation_id",mData.get(position).getId());
			// The post body also passes the whole HomeArticle object, so the details screen gets
			// both the id and the item.
			intent.putExtra("data",mData.get(position));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		});
		//分享按钮――分享
		holder.ll_share_button.setOnClickListener(v -> {

			// Sharing first fetches the post's details, and the share dialog only opens once that
			// response arrives.
			getDetails(position);

		});
		//视频――调用播放器播放
		holder.iv_video.setOnClickListener(v -> {
			//跳转调用播放器播放视频
			Intent intent = new Intent(mContext, VideoActivity.class);
			// The player is started with type 2, isUrl true and the post's video value as
			// videoData.
			intent.putExtra("type",2);
			intent.putExtra("isUrl",true);
			intent.putExtra("videoData",mData.get(position).getVideo());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		});
	}

	//获取某一帖子详情，用于分享
	private void getDetails(int position) {
		// Fetches the post as the stored user and picks a share path by post type: text and type 3
		// share with the app logo, image posts share with the first picture or the logo if there
		// is none, and videos share with their preview image. Unknown types and network errors do
		// nothing.
		try {
			OkHttpUtils.post()
					.url(UrlUtil.Url + "api/Invitation/InvitationMsg")
					.addParams("user_id",ShareUtil.getUser(mContext).optJSONObject("content").optString("id"))
					.addParams("invitation_id",mData.get(position).getId())
					.build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {

						}
						@Override
						public void onResponse(String response, int id) {
							Log.d("获取帖子: ",response);
							try {
								JSONObject jsonObject = new JSONObject(response);
								JSONObject content = jsonObject.optJSONObject("content");
								String title = content.optString("title");
								// A title longer than 22 characters is cut to its first 21: a
								// 30-character title becomes 21 characters, while one of exactly
								// 22 stays whole.
								if(title.length()>22){
									title = title.substring(0,21);
								}
								String description = ConstantUtil.ShareDescription;
								// The type is compared as a string here, unlike the numeric
								// getType() used in binding.
								switch (content.optString("type")){
									case "0":      //文字
										shareImg(title,description);
										break;
									case "1":      //图文
										JSONArray array = content.optJSONArray("pics");
										// An image post with an empty pics array falls back to the
										// logo share.
										if(array.length()>0){
											// The thread's StrictMode policy is set to permit all
											// operations only on the two paths that pass an image
											// URL to share().
											if(Build.VERSION.SDK_INT > 9) {
												StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
												StrictMode.setThreadPolicy(policy);
											}
											share(title,description,array.get(0).toString());
										}else{
											shareImg(title,description);
										}
										break;
									case "2":      //视频
										if(Build.VERSION.SDK_INT > 9) {
											StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
											StrictMode.setThreadPolicy(policy);
										}
										// Video posts use their video_pic value as the share
										// image.
										share(title,description,content.optString("video_pic"));
										break;
									case "3":
										shareImg(title,description);
										break;
									default:
										break;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						//带有图片的分享
						private void share(String title, String description, String imgUrl) {
							// Titles that are empty or read "0" or "null" are replaced with the
							// app name, and an empty description gets a default line.
							if(title.isEmpty()||title.equals("0")||title.equals("null")){
								title = "小隅";
							}
							if(description.isEmpty()){
								description = "一起分享身边的趣事吧";
							}
							String finalTitle = title;
							String finalDescription = description;
							// Dialog choice 0 only shows a "coming soon" toast, choice 1 shares
							// with scene "1", and any other choice shares with scene "2". The
							// dialog is dismissed after every choice.
							new ProgramSelectDialog(mActivity,(dialog, which) -> {
								if(which == 0) {
									Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
								} else if(which == 1){
									try {
										WeChatUtil.WeChatShareString(mContext,
												"1",finalTitle, finalDescription,
												"https://share.community.example/h5/index.html#/pages/shareimgtext/shareimgtext/?"+
														"userid="+ShareUtil.getUser(mContext).optJSONObject("content").optInt("id")+
														"&essayid="+mData.get(position).getId(),imgUrl);
										//分享量增加
										int share_num = Integer.parseInt(mData.get(position).getShare());
										// The share count is kept as a string: "5" becomes "6". If
										// it cannot be parsed, the exception is caught and logged
										// after the share call has already gone out, and the count
										// stays unchanged.
										mData.get(position).setShare(""+(share_num+1));
										// This rebinds every visible row, including the header,
										// which starts new banner and icon requests.
										HomeArticleAdapter.this.notifyDataSetChanged();
									}catch (Exception e){
										Log.d( "分享: ","报错了");
									}
								}else {
									try {
										WeChatUtil.WeChatShareString(mContext,
												"2",finalTitle, finalDescription,
												"https://share.community.example/h5/index.html#/pages/shareimgtext/shareimgtext/?"+
														"userid="+ShareUtil.getUser(mContext).optJSONObject("content").optInt("id")+
														"&essayid="+mData.get(position).getId(),imgUrl);
										//分享量增加
										int share_num = Integer.parseInt(mData.get(position).getShare());
										mData.get(position).setShare(""+(share_num+1));
										HomeArticleAdapter.this.notifyDataSetChanged();
									}catch (Exception e){
										Log.d( "分享: ","报错了");
									}
								}
								dialog.dismiss();
							},mData.get(position).getId()).show();
						}

						//不带有图片的分享
						private void shareImg(String title, String description) {
							// Unlike share(), only an empty title is replaced here, and the
							// thumbnail is always the app logo resource.
							if(title.isEmpty()){
								title = "小隅";
							}
							if(description.isEmpty()){
								description = "一起分享身边的趣事吧";
							}
							String finalTitle = title;
							String finalDescription = description;
							new ProgramSelectDialog(mActivity,(dialog, which) -> {
								if(which == 0) {
									Toast.makeText(mContext, "敬请期待", Toast.LENGTH_SHORT).show();
								} else if(which == 1){
									try {
										// The link carries the user's numeric id and the post id
										// as query parameters, the same as in the image share.
										WeChatUtil.WeChatShare(mContext,
												"1",finalTitle, finalDescription,
												"https://share.community.example/h5/index.html#/pages/shareimgtext/shareimgtext/?"+
														"userid="+ShareUtil.getUser(mContext).optJSONObject("content").optInt("id")+
														"&essayid="+mData.get(position).getId(),R.mipmap.logo);
										//分享量增加
										int share_num = Integer.parseInt(mData.get(position).getShare());
										mData.get(position).setShare(""+(share_num+1));
										HomeArticleAdapter.this.notifyDataSetChanged();
									}catch (Exception e){
										Log.d( "分享: ","报错了");
									}
								}else {
									try {
										WeChatUtil.WeChatShare(mContext,
												"2",finalTitle, finalDescription,
												"https://share.community.example/h5/index.html#/pages/shareimgtext/shareimgtext/?"+
														"userid="+ShareUtil.getUser(mContext).optJSONObject("content").optInt("id")+
														"&essayid="+mData.get(position).getId(),R.mipmap.logo);
										//分享量增加
										int share_num = Integer.parseInt(mData.get(position).getShare());
										mData.get(position).setShare(""+(share_num+1));
										HomeArticleAdapter.this.notifyDataSetChanged();
									}catch (Exception e){
										Log.d( "分享: ","报错了");
									}
								}
								dialog.dismiss();
							},mData.get(position).getId()).show();
						}
					});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//点赞数据接口
	private void InvitationCommentPraise(int position) {
		//向后台传出是/否点赞帖子
		try {
			// Sends the like toggle for the post at position. Any exception raised while building
			// the request, including from reading the stored user, is dropped, and the local
			// toggle already made by the click stays as it is.
			OkHttpUtils.post()
					.url(UrlUtil.Url + "api/Invitation/InvitationCollect")
					.addParams("user_id",ShareUtil.getUser(mContext).optJSONObject("content").optString("id"))
					.addParams("invitation_id",mData.get(position).getId())
					.build()
					.execute(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int id) {
							// A failed request undoes the optimistic change: an item set to
							// unliked with 9 likes goes back to liked with 10 and is redrawn.
							HomeArticle article = mData.get(position);
							article.setGood(!article.isGood());
							article.setGoodNum(article.getGoodNum() + (article.isGood() ? 1 : -1));
							notifyItemChanged(position);
						}
						@Override
						public void onResponse(String response, int id) {
							Log.d("点赞: ",response);
							try {
								// The reply is parsed only to check that it is JSON. Nothing from
								// it changes the item, so a successful request leaves the local
								// state as the final state.
								JSONObject jsonObject = new JSONObject(response);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
		}catch(Exception e){

		}
	}

}
