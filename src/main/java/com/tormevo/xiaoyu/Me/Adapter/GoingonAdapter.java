/*
 * Lists InvitationListBean posts, each with a title or text and, depending on type, a rounded
 * preview loaded from the video or pics field. Tapping a row opens ArticleDetailsActivity with the
 * post id. Tapping the delete icon opens a BubblePopupWindow: its first action posts the id to the
 * InvitationDel endpoint, and its second shows the review remark. On a "200" reply,
 * InvitationDelData removes the row from the shared list, calls the IsetAddDel callback set by
 * addDel, and redraws the whole list.
 */
package com.tormevo.xiaoyu.Me.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.Home.Activity.ArticleDetailsActivity;
import com.tormevo.xiaoyu.Me.Bean.InvitationListBean;
import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.GlideRoundTransform;
import com.tormevo.xiaoyu.util.UrlUtil;
import com.tormevo.xiaoyu.util.popu.BubblePopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class GoingonAdapter extends RecyclerView.Adapter<GoingonAdapter.MayHolder> {
    LayoutInflater layoutInflater;
    Context context;
    ArrayList<InvitationListBean> listBeans;
    /**
     * Run after a successful delete; it must be set through addDel before any delete can succeed.
     */
    IsetAddDel del;
    public GoingonAdapter(ArrayList<InvitationListBean> listBeans, Context context) {
        this.layoutInflater =LayoutInflater.from(context);
        this.listBeans = listBeans;
        this.context = context;
    }

    @NonNull
    @NotNull
    @Override
    public MayHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        return new MayHolder(layoutInflater.inflate(R.layout.layout_goingon_adap,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull MayHolder holder, int position) {
        // Clears any pending or shown Glide image on a reused holder, because types "0" and "3"
        // load none and would otherwise keep another row's picture.
        Glide.with(context).clear(holder.iv_avatar);
        // Types "1" to "3" show the title and type "0" shows the text. Only "1" and "2" load an
        // image, from pics and from video respectively.
        if (listBeans.get(position).getType().equals("3")){
            holder.tv_nickname_go.setText(listBeans.get(position).getTitle());
        }else if (listBeans.get(position).getType().equals("2")){
            holder.tv_nickname_go.setText(listBeans.get(position).getTitle());
            Glide.with(context).load(listBeans.get(position).getVideo()).transform(new CenterCrop(),new GlideRoundTransform(context, 10)).into(holder.iv_avatar);
        }else if (listBeans.get(position).getType().equals("1")){
            holder.tv_nickname_go.setText(listBeans.get(position).getTitle());
            Glide.with(context).load(listBeans.get(position).getPics()).transform(new CenterCrop(),new GlideRoundTransform(context, 10)).into(holder.iv_avatar);
        }else if (listBeans.get(position).getType().equals("0")){
            holder.tv_nickname_go.setText(listBeans.get(position).getText());
        }

        holder.rl_goingon.setOnClickListener((v)->{
            Intent intent = new Intent(context, ArticleDetailsActivity.class);
            intent.putExtra("invitation_id",listBeans.get(position).getId());
            // NEW_TASK is set because context need not be an Activity, and starting an activity
            // from a non-Activity context requires this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
        holder.iv_delete.setOnClickListener((v)->{
            BubblePopupWindow window  = new BubblePopupWindow(context);
            // Inflated with no parent because the view goes into the popup, not into the list.
            View view =layoutInflater.inflate(R.layout.layout_popup_view, null);
            TextView content = view.findViewById(R.id.tvContent);
            TextView msg = view.findViewById(R.id.tvMsg);
            // The feedback entry is offered only when getArticle() returns 0; any other value
            // hides it.
            if (listBeans.get(position).getArticle()==0){
                msg.setVisibility(View.VISIBLE);
            }else {
                msg.setVisibility(View.GONE);
            }
            window.setBubbleView(view);
            // Anchored to the delete icon with Gravity.BOTTOM and 0.0F as the last argument.
            window.show(holder.iv_delete, Gravity.BOTTOM, 0.0F);
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.show(null);
                    // Passes this bound position along with the id; the server reply decides
                    // whether the row is removed.
                    InvitationDelData(listBeans.get(position).getId(),position);
                }
            });
            msg.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onClick(View v) {
                    window.show(null);
                    // An empty remark gives a short toast. Otherwise a dialog shows the remark,
                    // and its one button has a null listener, so it only closes the dialog.
                    if (listBeans.get(position).getRemark().isEmpty()){
                        Toast.makeText(context,"无反馈",Toast.LENGTH_SHORT).show();
                    }else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle("审核反馈");
                        builder.setMessage(listBeans.get(position).getRemark());
                        builder.setPositiveButton("确定",null);
                        builder.create().show();
                    }

                }
            });
        });
    }
    public void addDel(IsetAddDel del){
        this.del = del;
    }
    public interface IsetAddDel{
        void onDel();
    }

    class MayHolder extends RecyclerView.ViewHolder{
        private TextView tv_nickname_go;
        private ImageView iv_avatar;
        private ImageView iv_delete;
        private RelativeLayout rl_goingon;

        public MayHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            tv_nickname_go =itemView.findViewById(R.id.tv_nickname_go);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            iv_delete =itemView.findViewById(R.id.iv_delete);
            rl_goingon =itemView.findViewById(R.id.rl_goingon);
        }
    }

    /**
     * Sends one form POST with invitation_id to the delete endpoint. A failed request, or a reply
     * whose code is not "200", leaves the list unchanged. A body that is not JSON is caught and
     * its stack trace printed.
     */
    final void InvitationDelData(String invitation_id,int position){
        OkHttpUtils.post()
                .url(UrlUtil.Url+"api/Invitation/InvitationDel")
                .addParams("invitation_id",""+invitation_id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Logs the raw reply before parsing, so failed or refused deletes can
                        // still be seen in logcat.
                        Log.d("删除贴子: ", response);
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("code").equals("200")){
                                Toast.makeText(context,object.getString("msg"),Toast.LENGTH_SHORT).show();
                                // position must still point at the same item when the reply
                                // arrives. notifyDataSetChanged rebinds every visible row, so
                                // their listeners capture the shifted positions: removing position
                                // 2 from five items leaves four, and the old item 3 rebinds as
                                // position 2.
                                listBeans.remove(position);
                                del.onDel();
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }
}
