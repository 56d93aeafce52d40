/*
 * Binds each answer in a list to one row, showing its Uname, Dw, Time and Body text and its Image,
 * and switches the row's adopt area on or off from the answer's isAdopt string. The adapter
 * handles no clicks itself: the adopt area and the comment area pass the row position, answer id
 * and isAdopt value to the two optional listeners set through the setters. The adopt listener also
 * receives the row's adopt views, so the caller can restyle that row in place. The context given
 * to the constructor is used during binding for image loading and for colour and drawable lookups.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.answerquestions.answerbean.WengTiXianQingBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DaYiDetailAdapter extends RecyclerView.Adapter<DaYiDetailAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    /**
     * Held as passed, so getItemCount and every bind read the caller's list directly; changes the
     * caller makes appear once the adapter is notified.
     */
    private List<WengTiXianQingBean.DataBean.AnswersBean> mAswerDataLists;
    private Context context;

    public DaYiDetailAdapter(List<WengTiXianQingBean.DataBean.AnswersBean> mAswerDataLists, Context context) {
        this.context=context;
        mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mAswerDataLists=mAswerDataLists;
    }

    @NonNull
    @Override
    public DaYiDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_dayi_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder , final int position ) {
        // position indexes the held list; id and isAdopt are captured as finals so that the click
        // listeners created below carry this row's values.
        final WengTiXianQingBean.DataBean.AnswersBean answersBean = mAswerDataLists.get(position);
        holder.tv_img_experts_name.setText(answersBean.getUname());
        holder.tv_experts_position.setText(answersBean.getDw());
        holder.tv_data_dayi_detail.setText(answersBean.getTime());
        holder.tv_dayi_detail_content.setText(answersBean.getBody());
        final String id = answersBean.getId();
        final String isAdopt = answersBean.getIsAdopt();
        Glide.with(context).load(mAswerDataLists.get(position).getImage()).into(holder.img_experts);

        // Only the exact strings "true" and "false" pick a branch, and isAdopt must be non-null
        // because equals is called on it. For "true" the adopted marker is shown and the adopt
        // click listener is cleared, so a recycled row that last held an unadopted answer can no
        // longer fire an adopt click.
        if (isAdopt.equals("true")){
            holder.img_caina_state.setVisibility(View.VISIBLE);
            holder.tv_caina.setTextColor(context.getResources().getColor(R.color.alivc_orange));
            holder.ll_adopt_dayi_detail.setOnClickListener(null);
        }else if (isAdopt.equals("false")){
            holder.img_caina_state.setVisibility(View.INVISIBLE);
            holder.tv_caina.setTextColor(context.getResources().getColor(R.color.alivc_dialog_error_bg));
            holder.ll_adopt_dayi_detail.setBackground(context.getResources().getDrawable(R.drawable.btn_caina_style));
            holder.img_caina.setBackground(context.getResources().getDrawable(R.drawable.btn_caina_style));
            holder.tv_caina.setTextColor(context.getResources().getColor(R.color.img_layout_bg));
            // The row's own views are handed over so the caller can mark the answer adopted right
            // away without rebinding the row.
            holder.ll_adopt_dayi_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnAdoptItemClickListneer != null){
                        mOnAdoptItemClickListneer.onItemClick(position,holder.img_caina_state,holder.ll_adopt_dayi_detail,holder.tv_caina,id,isAdopt,holder.img_caina);
                    }
                }
            });
        }
        // Set for every row whatever its adoption state; isAdopt is passed along so the receiver
        // can decide what to do.
        holder.llpinglun_dayi_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnCommentsItemClickListneer != null){
                    mOnCommentsItemClickListneer.onItemClick(position,isAdopt,id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAswerDataLists.size();
    }

    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row only sets
     * values.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView img_experts;
        private final TextView tv_img_experts_name;
        private final TextView tv_experts_position;
        private final TextView tv_data_dayi_detail;
        private final TextView tv_dayi_detail_content;
        private final ImageView img_caina_state;
        private final LinearLayout ll_adopt_dayi_detail;
        private final LinearLayout llpinglun_dayi_detail;
        private final ImageView img_caina;
        private final TextView tv_caina;

        public ViewHolder(View itemView) {
            super(itemView);
            img_experts = (CircleImageView) itemView.findViewById(R.id.img_experts);
            tv_img_experts_name = (TextView) itemView.findViewById(R.id.tv_img_experts_name);
            tv_experts_position = (TextView) itemView.findViewById(R.id.tv_experts_position);
            tv_data_dayi_detail = (TextView) itemView.findViewById(R.id.tv_data_dayi_detail);
            tv_dayi_detail_content = (TextView) itemView.findViewById(R.id.tv_dayi_detail_content);
            img_caina_state = (ImageView) itemView.findViewById(R.id.img_caina_state);
            ll_adopt_dayi_detail = (LinearLayout) itemView.findViewById(R.id.ll_adopt_dayi_detail);
            llpinglun_dayi_detail = (LinearLayout) itemView.findViewById(R.id.llpinglun_dayi_detail);
            img_caina = (ImageView) itemView.findViewById(R.id.img_caina);
            tv_caina = (TextView) itemView.findViewById(R.id.tv_caina);
        }
    }
    /**
     * Both listeners are optional; while either one is null, clicks on its area do nothing.
     */
    private OnItemClickListneer mOnAdoptItemClickListneer;
    private OnCommentsItemClickListneer mOnCommentsItemClickListneer;

    public void setOnItemClickListneer(OnItemClickListneer mOnAdoptItemClickListneer){
        this.mOnAdoptItemClickListneer = mOnAdoptItemClickListneer;

    }
    public void setOnCommentsItemClickListneer(OnCommentsItemClickListneer mOnCommentsItemClickListneer){
        this.mOnCommentsItemClickListneer = mOnCommentsItemClickListneer;

    }
    public interface OnItemClickListneer{
        /**
         * Arguments come in this order: position, marker image, adopt area, adopt text, answer id,
         * isAdopt string, adopt icon.
         */
        void onItemClick(int position, ImageView imgCainaState, LinearLayout llAdoptDayiDetail, TextView tvCaina, String id, String isAdopt, ImageView img_caina);
    }
    public interface OnCommentsItemClickListneer{
        void onItemClick(int position, String isAdopt, String iddId);
    }

}
