/*
 * Lists survey items in a RecyclerView, with a rounded image, a title, a date range and a status
 * badge in each row. onBindViewHolder fills these fields from the item and styles the badge from
 * the item's state code. It then sets a row tap that hands the listener the position, the badge
 * view and the code.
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
import com.dranorio.jiangxiplay.entity.TrainMainEntity;
import com.dranorio.jiangxiplay.utils.GlideRoundTransform;

import java.util.List;

public class RecychMainAdapter extends RecyclerView.Adapter<RecychMainAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference; its size is the row count, so it must not be null.
     */
    private List<TrainMainEntity.MapBean.DemandListBean.ListBean> mResyshLists;
    private OnItemClickListneer mOnItemClickListneer;

    public RecychMainAdapter(Context context, List<TrainMainEntity.MapBean.DemandListBean.ListBean> resyshLists) {
        this.context = context;
        mLayoutInflater =(LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mResyshLists = resyshLists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_train_main_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        TrainMainEntity.MapBean.DemandListBean.ListBean dataBean = mResyshLists.get(position);
        holder.research_main_name.setText(dataBean.getTitle());
        // Joins a fixed label, the start time, a hyphen and the end time into one string.
        holder.research_start_class_date.setText("调研时间:" + dataBean.getStartTime() +
                "-" + dataBean.getEndTime());
        Glide.with(context)
                .load(dataBean.getImgPath())
                .error(R.mipmap.left_tu)
                .centerCrop()
                .transform(new GlideRoundTransform(context,10))
                .into(holder.img_detail_list);

        // The state must be non-null, since equals is called on it below; it is final so the click
        // listener can capture it.
        final String state = dataBean.getState();
        // Codes 1, 2, 0 and 3 each get their own label, and 0 and 3 share a background color. Any
        // other code changes neither the text nor the color.
        if (state.equals("1")){
            holder.research_train_state.setBackgroundColor(context.getResources().getColor
                    (R.color.nostart_state_bg));
            holder.research_train_state.setText("进行中");
        } else if (state.equals("2")){
            holder.research_train_state.setBackgroundColor(context.getResources().getColor
                    (R.color.state_bg));
            holder.research_train_state.setText("已结束");
        } else if (state.equals("0")){
            holder.research_train_state.setBackgroundColor(context.getResources().getColor
                    (R.color.end_state_bg));
            holder.research_train_state.setText("未开始");
        } else if(state.equals("3")){
            holder.research_train_state.setBackgroundColor(context.getResources().getColor
                    (R.color.end_state_bg));
            holder.research_train_state.setText("已参加");
        }
        //点击事件回调
        holder.ll_reserch_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListneer != null){
                    // position and state are the values from this bind, and the badge view is
                    // passed so the listener can change its text or color after a tap.
                    mOnItemClickListneer.onItemClick(position, holder.research_train_state, state);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mResyshLists.size();
    }
    /**
     * Caches the five row views, found once per inflated layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
         private final ImageView img_detail_list;
         private final TextView research_main_name;
         private final TextView research_start_class_date;
         private final TextView research_train_state;
         private final LinearLayout ll_reserch_item;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_detail_list = itemView.findViewById(R.id.img_detail_list);
            research_main_name = itemView.findViewById(R.id.research_main_name);
            research_start_class_date = itemView.findViewById(R.id.research_start_class_date);
            research_train_state = itemView.findViewById(R.id.research_train_state);
            ll_reserch_item = itemView.findViewById(R.id.ll_reserch_item);
        }
    }
    //item点击回调
    public interface OnItemClickListneer{
        /**
         * research_train_state is the live badge view of the tapped row.
         */
        void onItemClick(int position, TextView research_train_state, String state);
    }
    //设置item条目点击事件
    public void setOnItemClickListneer(OnItemClickListneer onItemClickListneer){
        // Only one listener is kept: setting another replaces it, and setting null stops the
        // callbacks.
        mOnItemClickListneer = onItemClickListneer;
    }

}
