/*
 * Binds a list of SendMeEntity.DataBean records to RecyclerView rows. Each row shows a user name,
 * avatar, body text, time, title, a number and a solved or unsolved label. onCreateViewHolder
 * inflates one row layout, and the ViewHolder looks up its views once. onBindViewHolder then fills
 * those views from the record at the given position. The list is kept by reference, so the row
 * count and contents follow whatever the owner puts in it, and row clicks go to the one listener
 * set through setOnItemClickListneer, if any.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.SendMeEntity;

import java.util.List;

/**
 * Decription:我的回答发给我的adapter
 */
public class SendMeAdapter extends RecyclerView.Adapter<SendMeAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Read on every bind and on every count; after changing it, the owner must notify the adapter
     * so the RecyclerView redraws.
     */
    private List<SendMeEntity.DataBean> mSendMeLists;

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView answer_img_tx;
        private final TextView wt1;
        private final TextView answer_tv_jiejue;
        private final TextView answer_neirong;
        private final TextView answer_tv_time;
        private final ImageView e1;
        private final TextView t1;
        private final TextView tv_miaoshu;
        private final RelativeLayout rl_send_me;

        public ViewHolder(View view) {
            super(view);

            answer_img_tx = (ImageView) view.findViewById(R.id.answer_img_tx);
            wt1 = (TextView) view.findViewById(R.id.wt1);
            answer_tv_jiejue = (TextView) view.findViewById(R.id.answer_tv_jiejue);
            answer_neirong = (TextView) view.findViewById(R.id.answer_neirong);
            e1 = (ImageView) view.findViewById(R.id.e1);
            t1 = (TextView) view.findViewById(R.id.t1);
            answer_tv_time = (TextView) view.findViewById(R.id.answer_tv_time);
            //问题描述
            tv_miaoshu = (TextView) view.findViewById(R.id.tv_miaoshu);
            // The title view is made visible here for every created row, whatever visibility the
            // layout file gives it.
            tv_miaoshu.setVisibility(View.VISIBLE);
            rl_send_me = (RelativeLayout) view.findViewById(R.id.rl_send_me);

        }
    }

    public SendMeAdapter(Context context, List<SendMeEntity.DataBean> mSendMeLists) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mSendMeLists = mSendMeLists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // adding the view, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.answer_quanbu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final SendMeEntity.DataBean dataBean = mSendMeLists.get(position);
        holder.wt1.setText(dataBean.getUname());
        //问题描述的内容
        final String content = dataBean.getBody();
        holder.answer_neirong.setText(content);
        //时间
        final String timeString = dataBean.getTime();
        holder.answer_tv_time.setText(timeString);
        //问题标题
        final String tvMiaosu = dataBean.getTitle();
        holder.tv_miaoshu.setText(tvMiaosu);
        //是否解决标记
        final String isSolve = dataBean.getIsSolve();
        final String isMe = dataBean.getIsMe();

        // A value of "true" shows the solved label in one color and "false" shows the unsolved
        // label in another; any other value leaves the label's text and color as they were.
        if (isSolve.equals("true")) {
            holder.answer_tv_jiejue.setText("已解决");
            holder.answer_tv_jiejue.setTextColor(context.getResources().getColor(R.color.alivc_orange));
        } else if (isSolve.equals("false")) {
            holder.answer_tv_jiejue.setText("未解决");
            holder.answer_tv_jiejue.setTextColor(context.getResources().getColor(R.color.img01));
        }
        // Glide loads the avatar from the record's image source into the avatar view, tied to the
        // adapter's context.
        Glide.with(context).load(dataBean.getUimage()).into(holder.answer_img_tx);
        holder.t1.setText(dataBean.getNum());
        // The id and the other values sit in final locals, so the click handler sends the values
        // of the record bound at this moment.
        final String id = dataBean.getId();
        holder.rl_send_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a click does nothing.
                if (mOnItemClickListneer != null) {
                    mOnItemClickListneer.onItemClick(position, id, content, timeString, tvMiaosu, isMe);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mSendMeLists.size();
    }

    private OnItemClickListneer mOnItemClickListneer;

    /**
     * Receives the bound position, the record id, body, time, title and the isMe value, in that
     * order.
     */
    public interface OnItemClickListneer {
        void onItemClick(int position, String id, String content, String timeString, String tvMiaosu, String isMe);
    }

    public void setOnItemClickListneer(OnItemClickListneer mOnItemClickListneer) {
        this.mOnItemClickListneer = mOnItemClickListneer;
    }
}
