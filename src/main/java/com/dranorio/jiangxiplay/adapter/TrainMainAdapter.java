/*
 * Binds training notice records of type TrainMainEntity.MapBean.NoticeListBean.ListBeanXX to
 * RecyclerView rows. Each row shows a title, the start and end times, the target group and a
 * rounded image. onCreateViewHolder inflates layout_train_main_item, and the ViewHolder looks up
 * its views once. onBindViewHolder fills those views from the record at the given position. A
 * click on the row container is forwarded to the listener set through setOnItemClickListneer, if
 * one is set.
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

/**
 * Decription:培训问答首页的adapter
 */
public class TrainMainAdapter extends RecyclerView.Adapter<TrainMainAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<TrainMainEntity.MapBean.NoticeListBean.ListBeanXX> mTrainLists;

    static class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView img_detail_list;
        private final TextView train_main_name;
        private final TextView train_start_class_date;
        private final TextView train_train_address;
        private final LinearLayout ll_train_item;

        public ViewHolder(View view) {
            super(view);

            img_detail_list = (ImageView) view.findViewById(R.id.img_detail_list);
            // The title view's id in the layout is train_main_names, with a trailing s.
            train_main_name = (TextView) view.findViewById(R.id.train_main_names);
            train_start_class_date = (TextView) view.findViewById(R.id.train_start_class_date);
            train_train_address = (TextView) view.findViewById(R.id.train_train_address);
            ll_train_item = (LinearLayout) view.findViewById(R.id.ll_train_item);
        }
    }

    public TrainMainAdapter(Context context, List<TrainMainEntity.MapBean.NoticeListBean.ListBeanXX> mTrainLists) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mTrainLists = mTrainLists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_train_main_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        TrainMainEntity.MapBean.NoticeListBean.ListBeanXX listBean = mTrainLists.get(position);

        String mSG_TITLE = listBean.getMSG_TITLE();
        String sTART_TIME = listBean.getSTART_TIME();
        String eNDTIME = listBean.getEND_TIME();
        String tRAINING_DIRE = listBean.getTRAINING_DIRE();

        // Each null field clears its text, so a reused row does not keep the text of the item it
        // showed before.
        if (mSG_TITLE != null) {
            holder.train_main_name.setText(mSG_TITLE);
        } else {
            holder.train_main_name.setText("");
        }
        // Only the start time is checked before the span is built; for start S and end E the text
        // reads 开班时间:S-E.
        if (sTART_TIME != null) {
            holder.train_start_class_date.setText("开班时间:" + sTART_TIME + "-" + eNDTIME);
        } else {
            holder.train_start_class_date.setText("");
        }
        if (tRAINING_DIRE != null) {
            holder.train_train_address.setText("培训对象:" + tRAINING_DIRE);
        } else {
            holder.train_train_address.setText("");
        }
        // Glide shows the left_tu image when the load fails, crops the image to fill the view,
        // then applies GlideRoundTransform with 10 as its second argument.
        Glide.with(context).load(listBean.getIMG_URL()).error(R.mipmap.left_tu).centerCrop().transform(new GlideRoundTransform(context, 10)).into(holder.img_detail_list);

        holder.ll_train_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListneer != null) {
                    // Only the position is passed, so the listener must look the record up itself.
                    mOnItemClickListneer.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mTrainLists.size();
    }

    private OnItemClickListneer mOnItemClickListneer;

    public interface OnItemClickListneer {
        void onItemClick(int position);
    }

    public void setOnItemClickListneer(OnItemClickListneer mOnItemClickListneer) {
        this.mOnItemClickListneer = mOnItemClickListneer;
    }
}
