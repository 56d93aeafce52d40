/*
 * Lists company practice sessions in a ListView, each row giving the practice name, a start--end
 * time span, and a status icon and label chosen from activeType. Taps on the row's RelativeLayout
 * go to an optional listener with the position, the activeType and the entry id, so the caller can
 * act differently for each state. Rows are recycled through a holder in the view tag. The text
 * fields and the click listener are rewritten on each getView call.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.CompanyComptitionEntity;

import java.util.List;

public class CompanyComptitionAdapter extends BaseAdapter {

    Context context;
    List<CompanyComptitionEntity.MapBean.CompanyPageBean.ListBean> dataLists;

    public CompanyComptitionAdapter(Context context,
                                    List<CompanyComptitionEntity.MapBean.CompanyPageBean.ListBean> dataLists) {
        this.context = context;
        this.dataLists = dataLists;
    }

    @Override
    public int getCount() {
        return dataLists.size();
    }

    @Override
    public Object getItem(int i) {
        return dataLists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        viewMyHolder viewHolder = null;
        // A row and its holder are built only when no recycled view is passed in; rl_tocanpy is
        // the area that takes the clicks.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_company_comptition, null);
            viewHolder = new viewMyHolder();
            viewHolder.tv_lianxi_name = (TextView) convertView.findViewById(R.id.tv_lianxi_name);
            viewHolder.tv_comp_time = (TextView) convertView.findViewById(R.id.tv_comp_time);
            viewHolder.img_comptition_state = (ImageView) convertView.findViewById(R.id.img_comptition_state);
            viewHolder.tv_company_state = (TextView) convertView.findViewById(R.id.tv_company_state);
            viewHolder.rlToComp = (RelativeLayout) convertView.findViewById(R.id.rl_tocanpy);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (viewMyHolder) convertView.getTag();
        }
        viewHolder.tv_lianxi_name.setText(dataLists.get(position).getPracticeName());
        // Start and end times are joined with two hyphens, so A and B give "A--B".
        viewHolder.tv_comp_time.setText(dataLists.get(position).getStartTime() + "--" + dataLists.get(position).getEndTime());
        // activeType and id are final so the click listener can capture this row's values at bind
        // time.
        final int activeType = dataLists.get(position).getActiveType();
        final String id = dataLists.get(position).getId();
        // Values 0, 1 and 2 each pick their own icon and label; any other value sets neither, so a
        // recycled row keeps the icon and label it had before.
        if (activeType == 0) {
            viewHolder.img_comptition_state.setBackground(context.getResources().getDrawable(R.mipmap.weikaishi));
            viewHolder.tv_company_state.setText("未开始");
        } else if (activeType == 1) {
            viewHolder.img_comptition_state.setBackground(context.getResources().getDrawable(R.mipmap.jinxingzhong));
            viewHolder.tv_company_state.setText("进行中");
        } else if (activeType == 2) {
            viewHolder.img_comptition_state.setBackground(context.getResources().getDrawable(R.mipmap.jieshu));
            viewHolder.tv_company_state.setText("已结束");
        }

        // A fresh listener is set on every bind, replacing the one from the row's previous item.
        viewHolder.rlToComp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is checked when the tap happens, so it can be attached at any time;
                // without one, the tap is ignored.
                if (mOnItemClickListneer!=null){
                    mOnItemClickListneer.onItemClick(position,activeType,id);
                }

            }
        });
        return convertView;
    }

    private OnItemClickListneer mOnItemClickListneer;


    /**
     * The callback for row taps receives the position in the list, the item's activeType and its
     * id.
     */
    public interface OnItemClickListneer {
        void onItemClick(int position, int activeType, String id);
    }

    public void setOnItemClickListneer(OnItemClickListneer mOnItemClickListneer) {
        this.mOnItemClickListneer = mOnItemClickListneer;
    }

    class viewMyHolder {
        TextView tv_lianxi_name;
        TextView tv_comp_time;
        ImageView img_comptition_state;
        TextView tv_company_state;
        RelativeLayout rlToComp;

    }
}
