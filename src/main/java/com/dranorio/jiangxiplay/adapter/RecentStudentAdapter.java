/*
 * Lists recently studied course items in a RecyclerView, with a rounded cover, a title and a short
 * description in each row. The caller passes the list once in the constructor. Taps on a row go to
 * an optional listener along with the row position and the item's cid.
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
import com.dranorio.jiangxiplay.entity.RecentStudyEntity;
import com.dranorio.jiangxiplay.utils.GlideRoundTransform;

import java.util.List;

public class RecentStudentAdapter extends RecyclerView.Adapter<RecentStudentAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference; getItemCount reads its size, so the list must not be null.
     */
    private List<RecentStudyEntity.DataBean> mRecentLists;
    private OnItemClickListneer mOnItemClickListneer;

    public RecentStudentAdapter(Context context, List<RecentStudyEntity.DataBean> recentLists) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mRecentLists = recentLists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_study, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        RecentStudyEntity.DataBean dataBean = mRecentLists.get(position);
        holder.tv_title_student.setText(dataBean.getKName());
        holder.tv_jianjie_study.setText(dataBean.getKjJs());
        // Read from getCid although the local is named kid; it is final so the click listener
        // below can capture it.
        final String kid = dataBean.getCid();
        // Crops the cover to fill the view, then rounds its corners with radius 5; left_tu shows
        // if loading fails.
        Glide.with(context)
                .load(dataBean.getKCover())
                .error(R.mipmap.left_tu)
                .centerCrop()
                .transform(new GlideRoundTransform(context,5))
                .into(holder.img_recent_student);
        //条目点击
        holder.rl_study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListneer != null){
                    // position is the bind-time value. A new listener is set on every bind, so a
                    // recycled view reports the row it currently shows.
                    mOnItemClickListneer.onItemClick(position,kid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRecentLists.size();
    }
    /**
     * Looks up the four views once per inflated row, so binding does not search the view tree
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{
         private final ImageView img_recent_student;
         private final TextView tv_title_student;
         private final TextView tv_jianjie_study;
         private final RelativeLayout rl_study;
        public ViewHolder(View view) {
            super(view);
            img_recent_student = view.findViewById(R.id.img_recent_student);
            tv_title_student = view.findViewById(R.id.tv_title_student);
            tv_jianjie_study = view.findViewById(R.id.tv_jianjie_study);
            rl_study = view.findViewById(R.id.rl_study);
        }
    }
    /**
     * 点击回调
     */
    public interface OnItemClickListneer{
        void onItemClick(int position, String cid);
    }
    /**
     * Can be set after construction; taps before that are ignored by the null check.
     */
    public void setOnItemClickListneer(OnItemClickListneer onItemClickListneer){
        mOnItemClickListneer = onItemClickListneer;
    }
}
