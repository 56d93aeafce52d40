/*
 * Shows platform notices through a ListView-style adapter, with a title, time, dot icon and
 * checkbox in each row. getView reuses rows through a tag holder and sets each checkbox from the
 * isSelected map. That map starts with false for every position, and taps on the dot area flip its
 * entries. mEditMode decides whether the checkbox shows. Two optional callbacks run after the
 * built-in icon logic, so they can redraw the dot. Row taps and dot-area taps go to separate
 * listeners, each given the row's id.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.PlatformInfomEntity;

import java.util.HashMap;
import java.util.List;

/**
 * BaseAdapter whose checkbox states are kept in its own map keyed by row position.
 */
public class PlatformInfomAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference; getCount and getView read it directly.
     */
    private List<PlatformInfomEntity.DataBean> mDataLists;
    private Context context;
    private List<PlatformInfomEntity.DataBean> mMyLiveList;
    private static final int MYLIVE_MODE_CHECK = 0;
    private int mEditMode = MYLIVE_MODE_CHECK;
    private OnItemClickListneer mOnItemClickListneer;
    private PlatformInfomAdapter.ImageViews mPoint;
    private PlatformInfomAdapter.ImageViewss mPoints;
    /**
     * Each adapter (each tab) has its own map. getIsSelected hands out this map for in-place edits.
     */
    private HashMap<Integer, Boolean> isSelected;
    private OnLinearLayoutClickListneer mOnLinearLayoutClickListneer;
    private String id;

    public PlatformInfomAdapter(Context context, List<PlatformInfomEntity.DataBean> dataLists) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mDataLists = dataLists;
        //初始化CheckBox值
        isSelected = new HashMap<Integer,Boolean>();
        //初始化定义CheckBox
        initDate();
    }
    /**
     *初始化CheckBox的选中情况
     */
    private void initDate(){
        //设置list一开始所有状态为false
        for (int i = 0; i<mDataLists.size();i++){
            // Only positions 0 to size-1 get an entry. Rows added to the list later have none (unchecked).
            getIsSelected().put(i, false);
        }
    }

    @Override
    public int getCount() {
        return mDataLists.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewMyHolder holder = null;
        // A new row view is built, with its holder stored as the tag, only when no recycled view
        // is given; otherwise the stored holder is reused.
        if (convertView == null){
            convertView = mLayoutInflater.inflate(R.layout.layout_platform_inform,null);
            holder = new viewMyHolder();
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.img_point = convertView.findViewById(R.id.img_point);
            holder.ll_blue_point = convertView.findViewById(R.id.ll_blue_point);
            holder.ll_item_click = convertView.findViewById(R.id.ll_item_click);
            holder.cb_checkbox = convertView.findViewById(R.id.cb_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (viewMyHolder) convertView.getTag();
        }
        //标题
        holder.tv_title.setText(mDataLists.get(position).getTitle());
        //时间
        holder.tv_time.setText(mDataLists.get(position).getTime());
        String chectState = mDataLists.get(position).getState();
        //复选框
        holder.cb_checkbox.setChecked(Boolean.TRUE.equals(getIsSelected().get(position)));
        // id is a field rewritten on each getView call. A missing map entry above reads as null,
        // and Boolean.TRUE.equals turns that into unchecked instead of failing on unboxing.
        id = mDataLists.get(position).getId();
        //当前条目的id，供点击回调使用
        final String itemId = id;
        // In mode 0 the checkbox is hidden and img_point is not touched here. Any other mode shows
        // the checkbox and picks the check or uncheck image from the item's select flag.
        if(mEditMode == MYLIVE_MODE_CHECK){
            holder.cb_checkbox.setVisibility(View.GONE);
        } else {
            holder.cb_checkbox.setVisibility(View.VISIBLE);
            //选中状态的图标
            boolean isChecks = mDataLists.get(position).isSelect();
            if (isChecks){
                holder.img_point.setImageDrawable(context.getResources().getDrawable(R.mipmap.check));
            } else {
                holder.img_point.setImageDrawable(context.getResources().getDrawable(R.mipmap.uncheck));
            }
        }
        // These callbacks run after the mode logic, so an image they set on img_point replaces the
        // one chosen above. mPoint gets the id field, which at this point equals itemId.
        if (mPoint != null){
            mPoint.imageDrawable(holder.img_point,holder.cb_checkbox,id);
        }
        if (mPoints != null){
            mPoints.imageDrawables(holder.img_point);
        }
        holder.ll_item_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListneer != null){
                    mOnItemClickListneer.onItemClick(position,itemId);
                }
            }
        });
        final viewMyHolder finalHolder = holder;
        holder.ll_blue_point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips this row's own entry in isSelected; the listener gets 1 for picked, 0 for not.
                getIsSelected().put(position, !Boolean.TRUE.equals(getIsSelected().get(position)));
                // The put above guarantees an entry, so unboxing here never meets null. Example:
                // with no entry, get returns null, which counts as false; true is stored, the
                // checkbox becomes checked, and the listener gets 1.
                finalHolder.cb_checkbox.setChecked(getIsSelected().get(position));
                if (mOnLinearLayoutClickListneer != null){
                    // The listener also gets this row's img_point and checkbox, so it can redraw
                    // them directly.
                    mOnLinearLayoutClickListneer.onClick(position,getIsSelected().get(position) ? 1 : 0, finalHolder.img_point, finalHolder.cb_checkbox,itemId);
                }
            }
        });
        return convertView;
    }
    /**
     * Returns the live map, not a copy, so a caller's puts change what getView shows on the next
     * redraw.
     */
    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }
    /**
     * 圆点回调
     */
    public interface ImageViews{
        /**
         * When set, this is called from getView for every row with that row's dot, checkbox and
         * id.
         */
        void imageDrawable(ImageView img_point, CheckBox cb_checkbox, String id);
    }
    public void setImageDrawable(PlatformInfomAdapter.ImageViews point){
        mPoint =point;
    }
    public interface ImageViewss{
        void imageDrawables(ImageView img_point);
    }
    /**
     * 圆点图标回调
     */
    public void setImageDrawables(PlatformInfomAdapter.ImageViewss points){
        mPoints = points;
    }
    public static class viewMyHolder{
        TextView tv_title;
        ImageView img_point;
        TextView tv_time;
        LinearLayout ll_blue_point;
        LinearLayout ll_item_click;
        CheckBox cb_checkbox;
    }
    /**
     * 点击事件回调方法
     */
    public void setOnItemClickListneer(OnItemClickListneer onItemClickListneer){
        mOnItemClickListneer = onItemClickListneer;
    }
    public interface OnItemClickListneer{
        void onItemClick(int position,String listData);
    }
    /**
     * 蓝点区域点击回调
     */
    public void setOnLinearLayoutClickListneer(OnLinearLayoutClickListneer onLinearLayoutClickListneer){
        mOnLinearLayoutClickListneer = onLinearLayoutClickListneer;
    }
    public interface OnLinearLayoutClickListneer{
        void onClick(int position,int clickState,ImageView img_point,CheckBox cb_checkbox,String id);
    }
}
