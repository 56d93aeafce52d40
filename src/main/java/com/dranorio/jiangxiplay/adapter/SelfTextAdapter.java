/*
 * Supplies self-test entries to a ListView, one row per list element, showing the practice name,
 * description, type text and question count. Rows are recycled through a holder kept in the view
 * tag. Each bind attaches a click handler that passes the entry's id to an optional listener
 * registered with setOnItemClickListneer.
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

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.SelfTextAllEntity;

import java.util.List;

/**
 *
 * 自测列表数据  适配器
 */
public class SelfTextAdapter extends BaseAdapter
{

    Context context;
    /**
     * Held by reference; count, item lookup and binding all read this caller-owned list, which
     * must not be null.
     */
    List<SelfTextAllEntity.MapBean.SelfPageBean.ListBean> selfTextDataList;

    private OnItemClickListneer mOnItemClickListener;

    public interface OnItemClickListneer {
        void onItemClick(String articleId);
    }

    public SelfTextAdapter(Context context, List<SelfTextAllEntity.MapBean.SelfPageBean.ListBean> selfTextDataList) {
        this.context = context;
        this.selfTextDataList = selfTextDataList;
    }

    @Override
    public int getCount() {
        // Row count equals the list size at the moment of the call.
        return selfTextDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return selfTextDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not tied to entries.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder ;
        // Inflates and caches child views only when no recycled row is handed in; otherwise the
        // holder comes back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_selftext, null);
            viewHolder = new ViewHolder();
            viewHolder.img_self = (ImageView) convertView.findViewById(R.id.img_self);
            viewHolder.tv_practice_name = (TextView) convertView.findViewById(R.id.tv_practice_name);
            viewHolder.tv_practice_content = (TextView) convertView.findViewById(R.id.tv_practice_content);
            viewHolder.tv_major = (TextView) convertView.findViewById(R.id.tv_major);
            viewHolder.ll_selftext = (LinearLayout) convertView.findViewById(R.id.ll_selftext);
            viewHolder.tv_topic_num = (TextView) convertView.findViewById(R.id.tv_topic_num);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.tv_practice_name.setText(selfTextDataList.get(position).getPracticeName());
        viewHolder.tv_practice_content.setText(selfTextDataList.get(position).getTestDesc());
        viewHolder.tv_major.setText(selfTextDataList.get(position).getTypeStr());
        // Copied into a final local so the anonymous handler can capture it; each rebind replaces
        // the handler, so a tap reports the id of the row's current entry.
        final String id = selfTextDataList.get(position).getId();
        // Wraps the total in the count label, e.g. a total of 20 gives "(共20题）".
        viewHolder.tv_topic_num.setText("(共"+selfTextDataList.get(position).getTotalQuestions()+"题）");
        viewHolder.ll_selftext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(id);
            }
        });
        return convertView;
    }

    /**
     * Replaces any earlier listener; null turns tap forwarding off.
     */
    public void setOnItemClickListneer(OnItemClickListneer listneer) {
        this.mOnItemClickListener = listneer;
    }

    class ViewHolder {
        TextView tv_practice_name, tv_practice_content, tv_major,tv_topic_num;
        ImageView img_self;
        LinearLayout ll_selftext;
    }
}
