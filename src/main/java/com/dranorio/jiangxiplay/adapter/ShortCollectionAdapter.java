/*
 * Shows ShortCollectionEntity.PageBean.ListBean records as RecyclerView rows, each displaying only
 * the record's problem description. The ViewHolder gets its two views through ButterKnife.
 * onBindViewHolder sets the row text and a click handler on the row container. On a click, the
 * record's question id, answer content, getProblemDesc value, getProblemDescription value and
 * professional type go to the listener set through setOnItemClickListneer.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.ShortCollectionEntity;

import java.util.List;

/**
 * Decription:我的收藏简答题的adapter
 */
public class ShortCollectionAdapter extends RecyclerView.Adapter<ShortCollectionAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<ShortCollectionEntity.PageBean.ListBean> dataLists;

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_item)
        TextView tvItem;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the given row view, so the views are looked up once
            // per holder rather than on each bind.
            ButterKnife.bind(this, view);
        }
    }

    public ShortCollectionAdapter(Context context, List<ShortCollectionEntity.PageBean.ListBean> dataLists) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dataLists = dataLists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row uses the layout_directory layout; attachToRoot is false because RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_directory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final ShortCollectionEntity.PageBean.ListBean bean = dataLists.get(position);

        holder.tvItem.setText(bean.getProblemDesc());
        //回答的文本内容
        final String ansContent = bean.getAnsContent();
        //试题描述
        final String problemDesc = bean.getProblemDesc();
        //问题描述
        final String problemDescription = bean.getProblemDescription();
        //问题的专业类别
        final String professionalType = bean.getProfessionalType();
        // The id passed on to the listener is the record's getQId value.
        final String id = bean.getQId();
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored until a listener is set.
                if (mOnItemClickListneer != null) {
                    mOnItemClickListneer.onItemClick(id, ansContent, problemDesc, problemDescription, professionalType);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataLists.size();
    }

    private OnItemClickListneer mOnItemClickListneer;

    public interface OnItemClickListneer {
        void onItemClick(String id, String ansContent, String problemDesc, String problemDescription, String professionalType);
    }

    public void setOnItemClickListneer(OnItemClickListneer mOnItemClickListneer) {
        this.mOnItemClickListneer = mOnItemClickListneer;
    }


}
