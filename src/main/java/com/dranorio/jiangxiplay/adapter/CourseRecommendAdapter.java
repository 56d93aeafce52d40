/*
 * Renders recommended courses in a RecyclerView, each row with a cover image loaded by URL and two
 * text lines taken from the entry's KName and ZText. Views are created in onCreateViewHolder and
 * cached in ViewHolder. onBindViewHolder then fills them per position from the list passed to the
 * constructor, whose live size is the item count. No click handling is set here.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.CourseRecommendEntity;

import java.util.List;

public class CourseRecommendAdapter extends RecyclerView.Adapter<CourseRecommendAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<CourseRecommendEntity.OtherDataBean> mCourseRecommendEntitys;

    public CourseRecommendAdapter(Context context, List<CourseRecommendEntity.OtherDataBean> mCourseRecommendEntitys) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mCourseRecommendEntitys = mCourseRecommendEntitys;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the parent type
        // while leaving insertion to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shipin_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both text views and the image are set on every bind, so a reused holder is given this
        // entry's content.
        CourseRecommendEntity.OtherDataBean shipinBean = mCourseRecommendEntitys.get(position);
        holder.tv_name_detail.setText(shipinBean.getKName());
        holder.tv_work_detail.setText(shipinBean.getZText());
        // getKUrl gives the image address; Glide fetches it asynchronously and puts it into
        // img_detail_list.
        Glide.with(context).
                load(shipinBean.getKUrl()).into(holder.img_detail_list);

    }

    @Override
    public int getItemCount() {
        return mCourseRecommendEntitys.size();
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView img_detail_list;
        private final TextView tv_name_detail;
        private final TextView tv_work_detail;

        /**
         * The three child views are found once, when the row is created.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            img_detail_list = itemView.findViewById(R.id.img_detail_list);
            tv_name_detail = itemView.findViewById(R.id.tv_name_detail);
            tv_work_detail = itemView.findViewById(R.id.tv_work_detail);
        }
    }

}
