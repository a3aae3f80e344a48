/*
 * A custom dislike dialog for the ad SDK. It builds a list of the ad's filter words, and tapping
 * one closes the dialog and passes that word to the listener set by setOnDislikeItemClick. The
 * layout and the list view id reach the SDK base class through the overrides.
 */
package com.tormevo.xiaoyu.util.csj;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.tormevo.xiaoyu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own "不喜欢" dialog for an ad: lists the ad's reasons; choosing one reports it and
 * closes the dialog.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    private final List<FilterWord> mList;
    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        mList = words;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = findViewById(R.id.lv_dislike_custom);
        List<String> names = new ArrayList<>();
        // The names keep mList's order, so a row position indexes mList directly in the click
        // handler.
        for (FilterWord word : mList) names.add(word.getName());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // With no listener set, a tap only closes the dialog.
            if (mOnDislikeItemClick != null) mOnDislikeItemClick.onItemClick(mList.get(position));
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Tells the base class which list inside the layout holds the reasons.
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Full width, with the height wrapping the list.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
