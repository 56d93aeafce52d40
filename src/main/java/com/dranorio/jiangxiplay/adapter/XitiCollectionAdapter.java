/*
 * Fills a RecyclerView with collected exercise entries, each row giving the task name and a count
 * line, and reports row clicks with the entry's id to an optional listener. Rows are inflated from
 * item_xiti_collection, and ViewHolder looks up their views once. onBindViewHolder fills the views
 * and installs a click handler on each bind.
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

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.XiitiCollectionEntity;

import java.util.List;

public class XitiCollectionAdapter extends RecyclerView.Adapter<XitiCollectionAdapter.ViewHolder> {

    private Context context;

    private LayoutInflater mLayoutInflater;
    private List<XiitiCollectionEntity.MapBean.CollListBean> mCollectionDataLists;
    /**
     * Overwritten on every bind, so it holds the id of the row bound most recently, not the id of
     * a clicked row.
     */
    private String id;


    public XitiCollectionAdapter(Context context, List<XiitiCollectionEntity.MapBean.CollListBean> mCollectionDataLists) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mCollectionDataLists = mCollectionDataLists;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup
                                                 parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xiti_collection, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);


        return viewHolder;

    }


    /**
     * The count line wraps getCount(), so a count of 3 reads "第3题". The click handler keeps the
     * final bean and asks it for its id at click time, so the listener gets that row's own id
     * rather than the shared id field.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final XiitiCollectionEntity.MapBean.CollListBean collListBean = mCollectionDataLists.get(position);
        holder.tv_xiti_name.setText(collListBean.getTaskName());
        holder.tv_xiti_num.setText("第" + collListBean.getCount() + "题");
        id = collListBean.getId();

        holder.ll_answer_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so clicks made before one is set are
                // ignored.
                if (mOnItemClickListneer != null) {
                    mOnItemClickListneer.onItemClick(position, collListBean.getId());
                }
            }
        });
    }




    @Override
    public int getItemCount() {
        return mCollectionDataLists.size();
    }

    public void setOnItemClickListneer(OnItemClickListneer onItemClickListneer) {
        mOnItemClickListneer = onItemClickListneer;
    }

    /**
     * Stays null until setOnItemClickListneer is called.
     */
    private OnItemClickListneer mOnItemClickListneer;

    public interface OnItemClickListneer {
        //当前RV的那个item被点击即可
        void onItemClick(int position, String id);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_xiti_num;
        private final TextView tv_xiti_name;
        private final LinearLayout ll_answer_collection;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_xiti_name = (TextView) itemView.findViewById(R.id.tv_xiti_name);
            tv_xiti_num = (TextView) itemView.findViewById(R.id.tv_xiti_num);
            ll_answer_collection = (LinearLayout) itemView.findViewById(R.id.ll_answer_collection);
        }
    }


}
