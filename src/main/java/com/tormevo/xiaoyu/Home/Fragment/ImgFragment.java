/*
 * Shows one image from a URL, choosing the widget by the file's real type. The URL is passed
 * through the arguments bundle in the constructor and read back in onCreateView. initImg downloads
 * the file with Glide, reads only its header to get the MIME type, and then shows exactly one of
 * two scroll containers. GIFs go through Glide into a plain ImageView in nsvLayout2; any other
 * type goes into the zoomable subsampling view in nsvLayout1.
 */
package com.tormevo.xiaoyu.Home.Fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.luck.picture.lib.config.PictureMimeType;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class ImgFragment extends Fragment {
    private View view;
    private JSONObject userJson;
    private String url;

    SubsamplingScaleImageView ssivImg;

    ImageView ivImage;

    NestedScrollView nsvLayout1;

    NestedScrollView nsvLayout2;

    /**
     * The framework recreates fragments through the no-argument constructor; the arguments bundle
     * survives recreation, which is why the URL is kept there and not in a field.
     */
    public ImgFragment() {
    }

    public ImgFragment(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_img, container, false);
        ButterKnife.bind(this, view);
        // Read back from the bundle set by the one-argument constructor.
        url = getArguments().getString("url");

        initData();

        initView();

        initOnClick();

        return view;
    }

    private void initView() {
        initImg();
    }

    private void initData() {
        try {
            userJson = ShareUtil.getUser(getContext()).getJSONObject("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initOnClick() {

    }


    /**
     * downloadOnly gives the downloaded file itself rather than a decoded image, so the type check
     * can read the file's header.
     */
    private void initImg() {
        Glide.with(getActivity())
                .downloadOnly()
                .load(url)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        String path = resource.getPath();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // With inJustDecodeBounds set, decodeFile allocates no bitmap and only
                        // fills outMimeType and the size fields.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);

                        String mime = options.outMimeType;
                        Log.d(GSYVideoADManager.TAG, "图片类型1：" + mime);
                        // Glide animates GIFs in an ImageView, so a GIF is loaded again from the
                        // URL instead of from the downloaded file.
                        if (PictureMimeType.isGif(mime)) {
                            nsvLayout1.setVisibility(View.GONE);
                            nsvLayout2.setVisibility(View.VISIBLE);
                            Glide.with(getActivity())
                                    .load(url)
                                    .into(ivImage);
                        } else {
                            nsvLayout1.setVisibility(View.VISIBLE);
                            nsvLayout2.setVisibility(View.GONE);
                            // The subsampling view decodes the local file in tiles, which suits
                            // large images; setMaxScale(10) allows zooming up to ten times.
                            ssivImg.setImage(ImageSource.uri(resource.getAbsolutePath()));
                            ssivImg.setMaxScale(10);

                        }
                    }
                });
    }
}
