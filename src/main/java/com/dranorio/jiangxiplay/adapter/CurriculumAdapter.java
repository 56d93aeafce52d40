/*
 * Lists top-level course categories as text rows in a ListView. A tap on a row's text gives an
 * optional listener the position, the row's TextView and LinearLayout, and the category id.
 * Handing over the views lets the caller change the tapped row directly. Rows are recycled through
 * a holder stored as the view tag.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.AllCourseEntity;

import java.util.List;

public class CurriculumAdapter extends BaseAdapter {

    Context context;
    List<AllCourseEntity.DataBean> dataList;

    public CurriculumAdapter(
            Context context,
            List<AllCourseEntity.DataBean> dataList
    ) {
        this.context = context;
        this.dataList = dataList;
    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewMyHolder viewHolder = null;
        // A new row is inflated only when none is recycled; both the text and its enclosing
        // LinearLayout go into the holder so the listener can hand them out.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_profess_detail, null);
            viewHolder = new viewMyHolder();
            viewHolder.tv_press = (TextView) convertView.findViewById(R.id.tv_press);
            viewHolder.ll_tv_press = (LinearLayout) convertView.findViewById(R.id.ll_tv_press);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (viewMyHolder) convertView.getTag();
        }

        viewHolder.tv_press.setText(dataList.get(position).getText());
        final String classId = dataList.get(position).getId();
        // The anonymous listener needs a final reference, and viewHolder is reassigned above, so a
        // final copy is made.
        final viewMyHolder viewHolderFinal = viewHolder;
        // The listener is replaced on every bind, so the views and classId it reports belong to
        // the item this row shows now.
        viewHolder.tv_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time; with no listener set, the tap is ignored.
                if (mOnItemClickListneer != null) {
                    mOnItemClickListneer.onItemClick(position, viewHolderFinal.tv_press, viewHolderFinal.ll_tv_press,
                            classId);
                }
            }
        });
        return convertView;
    }

    private OnItemClickListneer mOnItemClickListneer;


    /**
     * The callback for taps receives the position, the row's text view and container, and the
     * category id.
     */
    public interface OnItemClickListneer {
        void onItemClick(int poition, TextView tv_press, LinearLayout ll_tv_press, String classId);
    }

    public void setOnItemClickListneer(OnItemClickListneer mOnItemClickListneer) {
        this.mOnItemClickListneer = mOnItemClickListneer;
    }

    class viewMyHolder {
        TextView tv_press;
        LinearLayout ll_tv_press;
    }

}
