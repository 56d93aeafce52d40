/*
 * Shows a selectable list of problem entries, each labelled with its row number and description,
 * and highlights the entry whose id equals the selected id. The constructor takes only the list,
 * so notifyAdapter must supply the context and the selected id before any row binds, because
 * binding reads colours and drawables from that context. A row click hands its id, descriptions
 * and professional type to the listener. getAdd appends a page, and refresh replaces every entry
 * inside the same list object.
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
import com.dranorio.jiangxiplay.entity.DirectoryEntity;

import java.util.List;

public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.ViewHolder> {
    private List<DirectoryEntity.PageBean.ListBean> dataLists;

    public DirectoryAdapter( List<DirectoryEntity.PageBean.ListBean> dataLists) {
        this.dataLists=dataLists;
    }
    /**
     * Compared with each row's id; while it is null no row matches, because the comparison calls
     * equals on the row id.
     */
    public String directoryEntityIds ;
    private LayoutInflater mLayoutInflater;
    public Context context;

    /**
     * Only stores the values and calls no notify method, so rows already on screen keep their old
     * highlight until they are rebound.
     */
    public void notifyAdapter(Context context, String directoryEntityIds){
        this.context=context;
        mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.directoryEntityIds=directoryEntityIds;
    }

    @NonNull
    @Override
    public DirectoryAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_directory, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DirectoryAdapter.ViewHolder holder, int position) {
        DirectoryEntity.PageBean.ListBean directoryEntity = dataLists.get(position);
        int rowno = directoryEntity.getRowno();
       // For example, rowno 3 with description "Leak" shows "-3-  Leak".
       holder.tvItem.setText("-"+rowno+"-"+ "  "+directoryEntity.getProblemDesc());
        final String problemDesc = directoryEntity.getProblemDesc();
        final String problemDescription = directoryEntity.getProblemDescription();
        final String professionalType = directoryEntity.getProfessionalType();
        final String id = directoryEntity.getId();

        // Both branches set the background, so a recycled row that was highlighted before goes
        // back to the plain drawable.
        if (id.equals(directoryEntityIds)){
            holder.llItem.setBackgroundColor(context.getResources().getColor(R.color.check_tv_bg));
        }else {
            holder.llItem.setBackground(context.getResources().getDrawable(R.drawable.pinglunbeijin));
        }

        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListneer != null){
                    mOnItemClickListneer.onItemClick(id,problemDesc,problemDescription,professionalType);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataLists.size();
    }
    //加载
    public void getAdd(List<DirectoryEntity.PageBean.ListBean> datas) {
        // Inserts at the current end, e.g. 10 rows plus 5 new ones go to positions 10 to 14, and
        // only that range is announced.
        int pos = dataLists.size();
        dataLists.addAll(pos, datas);
        notifyItemRangeInserted(pos, datas.size());
    }
    //刷新
    public void refresh(List<DirectoryEntity.PageBean.ListBean> datas){
        // removeAll called with the list itself empties it, and the same list object is then
        // refilled, so any other holder of that reference sees the new content.
        dataLists.removeAll(dataLists);
        dataLists.addAll(datas);
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item)
        TextView tvItem;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public ViewHolder(View itemview) {
            super(itemview);
            ButterKnife.bind(this, itemview);

        }
    }
    private OnItemClickListneer mOnItemClickListneer;

    public void setOnItemClickListneer(OnItemClickListneer mOnItemClickListneer) {
        this.mOnItemClickListneer = mOnItemClickListneer;
    }
    public interface OnItemClickListneer{
        void  onItemClick(String id, String problemDesc, String problemDescription, String professionalType);
    }
}
