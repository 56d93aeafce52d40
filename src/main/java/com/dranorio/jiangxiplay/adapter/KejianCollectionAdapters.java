/*
 * Shows a list of collected course items in a RecyclerView, with a cover image, title, description
 * and check icon in each row. The caller supplies the list, may replace or extend it through
 * notifyAdapter, and switches between the default mode and other modes through setEditMode; both
 * calls redraw every row. Outside the default mode the icon follows each item's select flag, so
 * callers change that flag on the items and then refresh. Two separate listeners receive taps: one
 * for the whole row and one for the check icon.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.KejianCollectionEntity;
import com.dranorio.jiangxiplay.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class KejianCollectionAdapters extends RecyclerView.Adapter<KejianCollectionAdapters.ViewHolder>{
    private LayoutInflater mLayoutInflater;
    /**
     * The list is held by reference, not copied, so changes the caller makes to it show after the
     * next notify call.
     */
    private List<KejianCollectionEntity.DataBean> mCollectionDataLists;
    private Context context;
    private OnItemClickListneers mOnItemClickListneers;
    private static final int MYLIVE_MODE_CHECK = 0;
    int clickState =0;
    /**
     * 0 is the default mode; setEditMode can set any other value to show the check and uncheck
     * icons.
     */
    int mEditMode = MYLIVE_MODE_CHECK;
    int state = 0;
    private ViewHolder holder;
    private String kid;
    private String kType;
    private String kUrl;
    private int position;
    private OnItemClickListneer mOnItemsClickListneer;

    public KejianCollectionAdapters(Context context, List<KejianCollectionEntity.DataBean> collectionDataLists) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mCollectionDataLists = collectionDataLists;
    }
    //刷新方法
    public void notifyAdapter(List<KejianCollectionEntity.DataBean> list,boolean isAdd){
        // With isAdd false the passed list becomes the adapter's list; with true its items are
        // appended to the current list.
        if (!isAdd){
            this.mCollectionDataLists = list;
        } else {
            this.mCollectionDataLists.addAll(list);
        }
        notifyDataSetChanged();
    }
    /**
     * Creates an empty list if none is set, then returns the adapter's own list, so edits to it
     * reach the adapter.
     */
    public List<KejianCollectionEntity.DataBean> getMyLiveList() {
        if (mCollectionDataLists == null) {
            mCollectionDataLists = new ArrayList<>();
        }
        return mCollectionDataLists;
    }
    @Override
    public int getItemCount() {
        return mCollectionDataLists.size();
    }
    @NonNull
    @Override
    public KejianCollectionAdapters.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kejian_collection, parent, false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull KejianCollectionAdapters.ViewHolder holder, int position) {
        KejianCollectionEntity.DataBean dataBean = mCollectionDataLists.get(position);
        holder.tvTitle.setText(dataBean.getKName());
        holder.tvSource.setText(dataBean.getKjJs());
        if(mEditMode == MYLIVE_MODE_CHECK){
            holder.imgCheck.setVisibility(View.VISIBLE);
            if (state == 0){
                state =1;
            } else if (state == 1){
                holder.imgCheck.setImageResource(R.mipmap.blue_point);
            }
        } else {
            holder.imgCheck.setVisibility(View.VISIBLE);
            // Only outside the default mode does the icon follow each item's select flag.
            boolean select = dataBean.getSelect();//选中状态的图标
            if (select){
               holder.imgCheck.setImageResource(R.mipmap.check);
            } else {
                holder.imgCheck.setImageResource(R.mipmap.uncheck);
            }
        }
        // Loads the cover with rounded corners of radius 15, and shows left_tu if loading fails.
        Glide.with(context)
                .load(dataBean.getKCover())
                .error(R.mipmap.left_tu)
                .transform(new GlideRoundTransform(context,15))
                .into(holder.imgLeft);
        // kid, kType and kUrl are fields rewritten on every bind, so the listeners below read
        // final local copies to keep this row's values.
        kid = dataBean.getKid();
        kType = dataBean.getKType();
        kUrl = dataBean.getKUrl();
        //当前条目的数据，供点击回调使用
        final String itemKid = kid;
        final String itemKType = kType;
        final String itemKUrl = kUrl;
        /**
         *点击item
         */
        holder.rlKejianColl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemsClickListneer != null){
                    // position here is the bind-time parameter captured by this listener, not the
                    // field of the same name.
                    mOnItemsClickListneer.onItemClick(position,itemKid,itemKType,itemKUrl);
                }
            }
        });
        /**
         *item监听点击小图标
         */
        holder.imgCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListneers != null){
                    // Passes the adapter's own list, not a copy, together with this row's position
                    // and kid.
                    mOnItemClickListneers.onItemClickListener(position,mCollectionDataLists,itemKid);
                }
            }
        });
    }
    public void setOnItemClickListneers(OnItemClickListneers onItemClickListneers){
        mOnItemClickListneers = onItemClickListneers;
    }
    public interface OnItemClickListneers{
        void onItemClickListener(int position, List<KejianCollectionEntity.DataBean> mCollectionDataLists, String kid);
    }
    //设置编辑模式并刷新
        public void  setEditMode(int mode){
            // Any value other than 0 turns on the select-flag icons, and the full refresh redraws
            // every row in the new mode.
            mEditMode = mode;
            notifyDataSetChanged();
        }
    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_check)
        ImageView imgCheck;
        @BindView(R.id.img_left)
        ImageView imgLeft;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.rl_kejian_coll)
        RelativeLayout rlKejianColl;
        @BindView(R.id.ll_items)
        LinearLayout llItem;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * 点击事件回调方法  课件收藏item
     */
    public void setOnItemClickListneer(OnItemClickListneer onItemsClickListneer){
        mOnItemsClickListneer = onItemsClickListneer;
    }
    public interface OnItemClickListneer{
        void onItemClick(int position,String listData,String kType,String kUrl);
    }

}
