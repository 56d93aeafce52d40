/*
 * Shows related course items in a RecyclerView. onCreateViewHolder inflates item_guanlian_shipin
 * for each holder. onBindViewHolder fills the name and zText text and loads kCover into the image.
 * A tap on the row's LinearLayout reports that item's kid, kType and kUrl to the listener set
 * through setOnItemClickListneer. The list given to the constructor is kept by reference and
 * drives both getItemCount and binding.
 */
package com.aliyun.vodplayerview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.entity.CourseRecommendEntity;
import com.dranorio.jiangxiplay.utils.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.util.List;

public class CourseRecommendAdapter extends RecyclerView.Adapter<CourseRecommendAdapter.ViewHolder> {

    private List<CourseRecommendEntity.OtherDataBean> mCourseRecommendEntitys;
    private Context context;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private OnItemClickListneer mOnItemClickListneer;
    private LayoutInflater mLayoutInflater;
    private String kid;
    private String kType;
    private String kUrl;

    public void setOnItemClickListneer(OnItemClickListneer onItemClickListneer) {
        mOnItemClickListneer = onItemClickListneer;
    }

    /**
     * Receives the bound position plus the kid, kType and kUrl strings of the item captured for
     * that row.
     */
    public interface OnItemClickListneer {
        void onItemClick(int pos,String kiii, String kType, String kUrl);
    }

    /**
     * Looks up the four child views once per inflated item, so binding never searches the view
     * tree.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img_aaaaa;
        private final TextView tv_name_detail_aaa;
        private final LinearLayout ll_aaaa;
        private final TextView tv_work_detail_aaa;

        public ViewHolder(View itemView) {
            super(itemView);
            img_aaaaa = itemView.findViewById(R.id.img_aaaaa);
            tv_name_detail_aaa = itemView.findViewById(R.id.tv_name_detail_aaa);
            tv_work_detail_aaa = itemView.findViewById(R.id.tv_work_detail_aaa);
            ll_aaaa = itemView.findViewById(R.id.ll_aaaa);
        }
    }

    public CourseRecommendAdapter(@NonNull Context context, List<CourseRecommendEntity.OtherDataBean> otherData) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.mCourseRecommendEntitys = otherData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the item the parent's layout params and
        // leaves adding the view to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guanlian_shipin, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Position maps straight to the list index, so position 2 binds the third entry.
        final CourseRecommendEntity.OtherDataBean otherDataBean = mCourseRecommendEntitys.get(position);
        holder.tv_name_detail_aaa.setText(otherDataBean.getKName());
        holder.tv_work_detail_aaa.setText(otherDataBean.getZText());
        kid = otherDataBean.getKid();
        kType = otherDataBean.getKType();
        kUrl = otherDataBean.getKUrl();
        Glide.with(context).load(otherDataBean.getKCover()).into(holder.img_aaaaa);
        // If loading fails, the left_tu mipmap is shown. Otherwise the cover is center-cropped and
        // then run through GlideRoundTransform, built with the context and 10.
        Glide.with(context).load(otherDataBean.getKCover()).error(R.mipmap.left_tu).centerCrop()
                .transform(new BitmapTransformation[]{new GlideRoundTransform(context, 10)}).into(holder.img_aaaaa);
        // A new listener is set on every bind, replacing the one from the row's previous item, so
        // a recycled row reports only its current entry.
        holder.ll_aaaa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check runs at tap time, so a listener set after binding still receives
                // clicks.
                if (mOnItemClickListneer != null) {
                    String kiii = otherDataBean.getKid();
                    mOnItemClickListneer.onItemClick(position,kiii, otherDataBean.getKType(), otherDataBean.getKUrl());
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The count always equals the current size of the held list.
        return mCourseRecommendEntitys.size();
    }
}
