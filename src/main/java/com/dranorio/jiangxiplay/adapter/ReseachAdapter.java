/*
 * Feeds a ListView with survey entries from the caller's list, one inflated row each, showing
 * title, time span, a rounded cover image and a colored status badge. getView reuses recycled rows
 * through a holder stored in the row's tag, then rebinds every field for the current position. Row
 * taps go to one optional listener set through setOnItemClickListneer, together with the position
 * and the raw state code; the click handler reads the listener field at click time, so rows bound
 * before the listener was set still reach it.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.ReseachEntity;
import com.dranorio.jiangxiplay.utils.GlideRoundTransform;

import java.util.List;

/**
 * 调研列表数据  适配器
 */
public class ReseachAdapter extends BaseAdapter
{

    Context context;
    /**
     * Kept by reference, so getCount and getView read the caller's list directly; it must not be
     * null.
     */
    List<ReseachEntity.MapBean.DemandListBean.ListBean> demandLists;

    private OnItemClickListneer myStateClickListener;

    public interface OnItemClickListneer {
        void onItemClick(int pos, String state);
    }

    public ReseachAdapter(Context context, List<ReseachEntity.MapBean.DemandListBean.ListBean> demandLists) {
        this.context = context;
        this.demandLists = demandLists;
    }

    @Override
    public int getCount() {
        // Row count is the list size, read fresh on every call.
        return demandLists.size();
    }

    @Override
    public Object getItem(int position) {
        return demandLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when earlier items are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewMyHolder viewHolder;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // child views are looked up once and cached in the holder; recycled rows take the holder
        // back from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_train_main_list, null);
            viewHolder = new viewMyHolder();
            viewHolder.research_main_name = (TextView) convertView.findViewById(R.id.research_main_name);
            viewHolder.research_start_class_date = (TextView) convertView.findViewById(R.id.research_start_class_date);
            viewHolder.research_train_state = (TextView) convertView.findViewById(R.id.research_train_state);
            viewHolder.img_detail_list = (ImageView) convertView.findViewById(R.id.img_detail_list);
            viewHolder.ll_reserch_item = (LinearLayout) convertView.findViewById(R.id.ll_reserch_item);

            convertView.setTag(viewHolder);
        } else
            viewHolder = (viewMyHolder) convertView.getTag();

        viewHolder.research_main_name.setText(demandLists.get(position).getTitle());
        // Joins the label with both times, e.g. start "9.1" and end "9.5" give "调研时间9.1-9.5".
        viewHolder.research_start_class_date.setText("调研时间" +demandLists.get(position).getStartTime()+"-"
                +demandLists.get(position).getEndTime());
        //图片
        Glide.with(context).load(demandLists.get(position).getImgPath()).into(viewHolder.img_detail_list);
        // Shows the cover center-cropped with a corner radius of 10, falling back to the left_tu
        // picture when loading fails.
        Glide.with(context)  //加载圆角图片
                .load(demandLists.get(position).getImgPath())
                .error(R.mipmap.left_tu)
                .centerCrop()
                .transform(new GlideRoundTransform(context, 10))
                .into(viewHolder.img_detail_list);

        // Maps state codes to badge text and color: "0" not started, "1" in progress, "2" ended,
        // "3" participated; "0" and "3" share the end_state_bg color. The state must not be null,
        // since equals is called on it.
        final String state = demandLists.get(position).getState();
        if (state.equals("1")) {            //进行中
            viewHolder.research_train_state.setBackgroundColor(context.getResources().getColor(R.color.nostart_state_bg));
            viewHolder.research_train_state.setText("进行中");
        } else if (state.equals("2")) {     //结束
            viewHolder.research_train_state.setBackgroundColor(context.getResources().getColor(R.color.state_bg));
            viewHolder.research_train_state.setText("已结束");
        }else if(state.equals("0")){
            //未开始
            viewHolder.research_train_state.setBackgroundColor(context.getResources().getColor(R.color.end_state_bg));
            viewHolder.research_train_state.setText("未开始");
        }else if(state.equals("3")){
            //已参加
            viewHolder.research_train_state.setBackgroundColor(context.getResources().getColor(R.color.end_state_bg));
            viewHolder.research_train_state.setText("已参加");
        }

        // A new handler is attached on every bind, so the captured position and state always match
        // the entry this possibly recycled row shows now.
        viewHolder.ll_reserch_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myStateClickListener != null)
                    myStateClickListener.onItemClick(position,state);
            }
        });
        return convertView;
    }

    /**
     * Replaces any earlier listener; passing null stops taps from being forwarded.
     */
    public void setOnItemClickListneer(OnItemClickListneer listneer) {
        this.myStateClickListener = listneer;
    }

    /**
     * Cached in the row's tag so rebinding skips findViewById.
     */
    class viewMyHolder {
        TextView research_main_name, research_start_class_date, research_train_state;
        ImageView img_detail_list;
        LinearLayout ll_reserch_item;
    }
}
