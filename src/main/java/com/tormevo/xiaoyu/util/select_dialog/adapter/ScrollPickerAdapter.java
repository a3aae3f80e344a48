package com.tormevo.xiaoyu.util.select_dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a ScrollPickerView: the items, how many rows show, which row holds the choice, the
 * colour of the lines around it, the item views and the listener told of each choice. Empty rows
 * before and after the items let the first and last item reach the chosen row.
 */
public class ScrollPickerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> mDataList = new ArrayList<>();
    private IViewProvider<T> mViewProvider;
    private OnScrollListener mOnScrollListener;
    private int mSelectedItemOffset;
    private int mVisibleItemNum = 3;
    private String mLineColor = "#E5E5E5";
    private final int mItemHeight;

    private ScrollPickerAdapter(Context context) {
        mItemHeight = (int) (45 * context.getResources().getDisplayMetrics().density);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mViewProvider.createView(parent);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int index = position - mSelectedItemOffset;
        mViewProvider.onBindView(holder.itemView, index >= 0 && index < mDataList.size() ? mDataList.get(index) : null);
    }

    @Override
    public int getItemCount() {
        return mDataList.size() + mVisibleItemNum - 1;
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    public int getSelectedItemOffset() {
        return mSelectedItemOffset;
    }

    public int getVisibleItemNumber() {
        return mVisibleItemNum;
    }

    public String getLineColor() {
        return mLineColor;
    }

    /** Marks the row views (selected or not) and tells the listener which item is chosen. */
    public void chooseItem(View selected, List<View> rows) {
        for (View row : rows) mViewProvider.updateView(row, row == selected);
        if (mOnScrollListener != null && selected.getTag() != null) mOnScrollListener.onScrolled(selected);
    }

    /** Makes and fills the row views; onBindView gets null for the empty rows. */
    public interface IViewProvider<T> {
        View createView(ViewGroup parent);

        void onBindView(View view, T itemData);

        void updateView(View itemView, boolean isSelected);
    }

    public interface OnScrollListener {
        void onScrolled(View currentItemView);
    }

    /**
     * Builds the adapter. Used as {@code new ScrollPickerAdapterBuilder<>(context)...build()}, where
     * T is inferred as Object, so the list and provider are taken as any type and build() returns
     * the adapter typed as the caller's variable.
     */
    public static class ScrollPickerAdapterBuilder<T> {
        private final ScrollPickerAdapter<T> mAdapter;

        public ScrollPickerAdapterBuilder(Context context) {
            mAdapter = new ScrollPickerAdapter<>(context);
        }

        public ScrollPickerAdapterBuilder<T> setDataList(List<? extends T> list) {
            mAdapter.mDataList.clear();
            mAdapter.mDataList.addAll(list);
            return this;
        }

        public ScrollPickerAdapterBuilder<T> selectedItemOffset(int offset) {
            mAdapter.mSelectedItemOffset = offset;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> visibleItemNumber(int num) {
            mAdapter.mVisibleItemNum = num;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setDivideLineColor(String color) {
            mAdapter.mLineColor = color;
            return this;
        }

        @SuppressWarnings("unchecked")
        public ScrollPickerAdapterBuilder<T> setItemViewProvider(IViewProvider<?> viewProvider) {
            mAdapter.mViewProvider = (IViewProvider<T>) viewProvider;
            return this;
        }

        public ScrollPickerAdapterBuilder<T> setOnScrolledListener(OnScrollListener listener) {
            mAdapter.mOnScrollListener = listener;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <E> ScrollPickerAdapter<E> build() {
            return (ScrollPickerAdapter<E>) mAdapter;
        }
    }
}
