/*
 * Presents report reasons (Report items) as toggleable rows and builds the submission parameters
 * through getReport. Tapping a row's selector changes the shared list in place and redraws every
 * row with notifyDataSetChanged. The "其它" item is exclusive: picking it clears all others, and
 * picking any other reason clears it. Only the "其它" row shows a text field, which is enabled while
 * that row is selected, and a TextWatcher copies what is typed into that item's etText for
 * getReport to read.
 */
package com.tormevo.xiaoyu.Home.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.MyHolder> {
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    private ArrayList<Report> mData;


    public ReportAdapter(Context context, ArrayList<Report> data) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mData = data;
    }


    class MyHolder extends RecyclerView.ViewHolder {
        ImageView iv_seleter;
        TextView tv_text;
        LinearLayout ll_et_layout;
        EditText et_text;


        MyHolder(View view) {
            super(view);
            iv_seleter = view.findViewById(R.id.iv_seleter);
            tv_text = view.findViewById(R.id.tv_text);
            ll_et_layout = view.findViewById(R.id.ll_et_layout);
            et_text = view.findViewById(R.id.et_text);

        }

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(mLayoutInflater.inflate(R.layout.item_report_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        Report mModel = mData.get(position);
        // Both icons are set explicitly because a recycled holder would otherwise keep the
        // previous row's icon.
        if (mModel.isSeleter()) {
            holder.iv_seleter.setImageResource(R.mipmap.icon_seleter_ok);
        } else {
            holder.iv_seleter.setImageResource(R.mipmap.icon_seleter_no);
        }
        String name = mModel.getName();
        // Matching is by display name, so only an item named exactly "其它" gets the text field and
        // the exclusive behaviour.
        if (name.equals("其它")) {
            holder.ll_et_layout.setVisibility(View.VISIBLE);
            if (mModel.isSeleter()) {
                // While "其它" is unselected the field is disabled rather than hidden, so text typed
                // earlier stays visible but can't be edited.
                holder.et_text.setEnabled(true);
            } else {
                holder.et_text.setEnabled(false);
            }

        } else {

            holder.ll_et_layout.setVisibility(View.GONE);
        }
        holder.tv_text.setText(mModel.getName());

        OnClick(holder, position);
    }

    private void OnClick(MyHolder holder, int position) {
        holder.iv_seleter.setOnClickListener(view -> {

            // Worked example with items A, B and "其它": tapping "其它" sets it true and A and B
            // false. Tapping A then toggles A to true and forces "其它" to false, and any earlier
            // choice of B is left as it was. Tapping A again deselects it.
            if (mData.get(position).getName().equals("其它")) {
                for (int i = 0; i < mData.size(); i++) {
                    if (i == position) {
                        mData.get(i).setSeleter(true);
                    } else {
                        mData.get(i).setSeleter(false);
                    }
                }
            } else {
                if (mData.get(position).isSeleter()) {
                    mData.get(position).setSeleter(false);
                } else {
                    mData.get(position).setSeleter(true);
                }

                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getName().equals("其它")) {
                        mData.get(i).setSeleter(false);
                    }
                }
            }


            // A full refresh is needed because one tap can change the state of several rows at
            // once.
            notifyDataSetChanged();
        });

        // The previous watcher is kept in the EditText's tag so a recycled holder can detach it.
        // Without this, each rebind would stack another watcher, and typing would write into the
        // etText of every position the view had shown.
        Object oldWatcher = holder.et_text.getTag();
        if (oldWatcher instanceof TextWatcher) {
            holder.et_text.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

                Log.v("mainActivity", "输入中的状态:" + s.toString());

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

                Log.v("mainActivity", "输入文本前的状态");


            }

            @Override
            public void afterTextChanged(Editable editable) {


                Log.v("mainActivity", "输入结束的状态" + editable.toString());

                // Stores the whole current text on every edit, into the item at the position
                // captured when this watcher was bound, so etText always holds the latest content.
                mData.get(position).setEtText(editable.toString());

            }

        };
        holder.et_text.addTextChangedListener(watcher);
        holder.et_text.setTag(watcher);
    }

    /**
     * Assumes the "其它" item is last and the list is not empty. If "其它" is selected, tips is "0"
     * and the typed text goes in "text". Otherwise the selected ids are joined with commas, e.g.
     * "2" and "5" give "2,5". No selection gives an empty map.
     */
    public Map<String, String> getReport() {

        Map<String, String> mparam = new HashMap<>();

        //举报原因 多个英文,号分隔，如果填的是其它，则在text 参数中
        if (mData.get(mData.size() - 1).isSeleter()) {
            mparam.put("tips", "0");
            mparam.put("text", mData.get(mData.size() - 1).getEtText());
        } else {
            // Ids are collected in list order, so the joined string follows display order rather
            // than the order of the taps.
            List<String> tips = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isSeleter()) {
                    tips.add(mData.get(i).getId());
                }
            }
            if (!tips.isEmpty()) mparam.put("tips", String.join(",", tips));
        }

        return mparam;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

}
