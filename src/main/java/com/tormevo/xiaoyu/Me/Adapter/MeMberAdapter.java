/*
 * Shows a list of strings as RecyclerView rows, one TextView per row from the layout_mber_adap
 * layout, reading the caller's list on each bind.
 */
package com.tormevo.xiaoyu.Me.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.R;

import java.util.ArrayList;

/**
 * 会员说明adap
 */
public class MeMberAdapter extends RecyclerView.Adapter<MeMberAdapter.MyHolder> {
    /**
     * Created once from the constructor's context and reused for every row that is inflated.
     */
    LayoutInflater layoutInflater;
    ArrayList<String> list;
    Context context;
    public MeMberAdapter(ArrayList<String> list, Context context){
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;

    }
    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(layoutInflater.inflate(R.layout.layout_mber_adap, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tv_vip_equity.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        // Reports one fewer row than the list holds, so the last string is never bound: a list of
        // 5 strings gives rows 0 to 3.
        return list.size()-1;
    }

    class MyHolder extends RecyclerView.ViewHolder{
        private TextView tv_vip_equity;


        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tv_vip_equity = itemView.findViewById(R.id.tv_vip_equity);



        }
    }
}
