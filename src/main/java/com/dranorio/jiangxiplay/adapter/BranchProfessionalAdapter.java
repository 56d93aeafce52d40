/*
 * Shows course child entries as one text row each in a ListView-style widget and reports taps on a
 * row's text to an optional listener, passing the row's position and the entry's id. getView
 * recycles rows through a holder kept in the view tag. The list is kept by reference, and getCount
 * and getView read it directly on each call.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.AllCourseEntity;

import java.util.List;

public class BranchProfessionalAdapter extends BaseAdapter {
    Context context;

    public BranchProfessionalAdapter(
            Context context,
            List<AllCourseEntity.DataBean.ChildsBean> BranchProfessionalDataList
    ) {
        this.context = context;
        this.BranchProfessionalDataList = BranchProfessionalDataList;
    }

    List<AllCourseEntity.DataBean.ChildsBean> BranchProfessionalDataList;

    @Override
    public int getCount() {
        return BranchProfessionalDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return BranchProfessionalDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow an item when the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewMyHolder viewHolder =null;
        // A null convertView means there is no row to reuse, so one is inflated and its TextView
        // is cached in a holder stored as the tag; otherwise the tag already holds that holder.
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.layout_profess_detail,null);
            viewHolder=new viewMyHolder();
            viewHolder.tv_press=(TextView) convertView.findViewById(R.id.tv_press);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(viewMyHolder) convertView.getTag();
        }
        // id is final so the click listener below can capture it; a new listener replaces the old
        // one on every bind, so a recycled row reports its current item rather than the one it
        // showed before.
        final String id=BranchProfessionalDataList.get(position).getId();
        String name=BranchProfessionalDataList.get(position).getText();
        viewHolder.tv_press.setText(name);
        viewHolder.tv_press.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be set after the rows are built;
                // with none set, taps do nothing.
                if (mOnItemClickListneer != null) {
                    mOnItemClickListneer.onItemClick(position,id);
                }
            }
        });
        return convertView;
    }

    private OnItemClickListneer mOnItemClickListneer;


    public interface OnItemClickListneer {
        void onItemClick(int position,String classId);
    }

    public void setOnItemClickListneer(OnItemClickListneer mOnItemClickListneer) {
        this.mOnItemClickListneer = mOnItemClickListneer;
    }

    class viewMyHolder{
        TextView tv_press;
    }
}
