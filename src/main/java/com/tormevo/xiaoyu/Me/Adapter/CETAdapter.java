/*
 * Fills a RecyclerView with one row per CETLogBean and picks each row's labels from the bean's
 * type and status strings. The constructor keeps the caller's list by reference, along with one
 * unit string that onBindViewHolder writes into every row. getItemCount reads that same list, so
 * the caller must notify the adapter after changing it. Each bind sets the visibility of the
 * remark and state views again, because holders are reused across positions.
 */
package com.tormevo.xiaoyu.Me.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Me.Bean.CETLogBean;
import com.tormevo.xiaoyu.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class CETAdapter extends RecyclerView.Adapter<CETAdapter.MyHolder> {
    LayoutInflater layoutInflater;
    ArrayList<CETLogBean> logBeans;
    Context context;
    /**
     * Unit text shown unchanged in every row and fixed for the adapter's lifetime.
     */
    String tv_unit;

    public CETAdapter(ArrayList<CETLogBean> logBeans, Context context,String tv_unit) {
        this.layoutInflater = LayoutInflater.from(context);
        this.logBeans = logBeans;
        this.context = context;
        this.tv_unit = tv_unit;
    }

    @NonNull
    @NotNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // Inflates against the parent for its layout params but with attachToRoot false, because
        // RecyclerView attaches the row itself.
        return new MyHolder(layoutInflater.inflate(R.layout.layout_cet_adap,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull MyHolder holder, int position) {
        // Only types "0" to "3" set tv_name. For "2" and "3" it shows the remark, or is cleared
        // when the remark is empty.
        String type =logBeans.get(position).getType();
        holder.tv_unit.setText(tv_unit);
        // Read once and used by the type branches below; getRemark must not return null, since
        // isEmpty is called on it.
        String remark = logBeans.get(position).getRemark();

        // First pass: any non-empty remark is shown in parentheses, so "late" becomes "( late )".
        // Types "2" and "3" below hide this line again.
        if (!logBeans.get(position).getRemark().isEmpty()){
            holder.tv_remark.setVisibility(View.VISIBLE);
            holder.tv_remark.setText("( "+logBeans.get(position).getRemark()+" )");
        }else {
            holder.tv_remark.setVisibility(View.GONE);
        }
        if (type.equals("0")){
            holder.tv_name.setText("收入到账");
        }
        if (type.equals("1")){
            holder.tv_name.setText("提现");
        }
        // For type "2" or "3" the remark moves into tv_name instead of the bracketed line. Remark
        // "x" with type "2" gives name "x", tv_remark gone and sign "+".
        if (type.equals("2")){
            holder.tv_remark.setVisibility(View.GONE);
            if (!remark.isEmpty()){
                holder.tv_name.setText(logBeans.get(position).getRemark());
            }else {
                holder.tv_name.setText("");
            }
        }
        if (type.equals("3")){
            holder.tv_remark.setVisibility(View.GONE);
            if (!remark.isEmpty()){
                holder.tv_name.setText(logBeans.get(position).getRemark());
            }else {
                holder.tv_name.setText("");
            }
        }
        // The sign is "+" only for types "0" and "2"; "1", "3" and any other type get "-".
        if (logBeans.get(position).getType().equals("0") || logBeans.get(position).getType().equals("2")){
            holder.tv_status.setText("+");
        }else{
            holder.tv_status.setText("-");
        }
        // The state line is shown only for type "1", with one label each for status "0", "1" and
        // "2". Every other type hides it, so a recycled row does not keep an earlier label.
        if (type.equals("1")){
            holder.tv_state.setVisibility(View.VISIBLE);
            if (logBeans.get(position).getStatus().equals("0")){
                holder.tv_state.setText("审核被拒绝");
            }
            if (logBeans.get(position).getStatus().equals("1")){
                holder.tv_state.setText("提现成功");
            }
            if (logBeans.get(position).getStatus().equals("2")){
                holder.tv_state.setText("审核中");
            }

        }else {
            holder.tv_state.setVisibility(View.GONE);
        }
        // Amount and date are shown as the bean's raw strings, with no formatting.
        holder.tv_cet.setText(logBeans.get(position).getCet());
        holder.tv_date_cet.setText(logBeans.get(position).getDate());
    }

    @Override
    public int getItemCount() {
        return logBeans.size();
    }
    class MyHolder extends RecyclerView.ViewHolder{
        private TextView tv_date_cet;
        private TextView tv_cet;
        private TextView tv_state;
        private TextView tv_name;
        private TextView tv_remark;
        private TextView tv_status;
        private TextView tv_unit;

        public MyHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tv_date_cet = itemView.findViewById(R.id.tv_date_cet);
            tv_cet = itemView.findViewById(R.id.tv_cet);
            tv_state = itemView.findViewById(R.id.tv_state);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_remark = itemView.findViewById(R.id.tv_remark);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_unit = itemView.findViewById(R.id.tv_unit);
        }
    }
}
