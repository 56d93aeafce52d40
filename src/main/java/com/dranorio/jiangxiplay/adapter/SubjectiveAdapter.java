/*
 * Feeds an AdapterView with rows built from SubJobEntity.MapListBean records, each showing a title
 * and an image loaded by Glide. getView inflates a row and caches its three views in a tagged
 * ViewHolder, or reuses the holder from a recycled view. Tapping the row container sends the
 * record's type and title to the listener set through setOnItemClickListneer.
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
import com.dranorio.jiangxiplay.entity.SubJobEntity;

import java.util.List;

public class SubjectiveAdapter extends BaseAdapter{
    LayoutInflater mLayoutInflater;
    Context mContext;
    List<SubJobEntity.MapListBean> dataLists;

    public SubjectiveAdapter(Context context, List<SubJobEntity.MapListBean> dataLists) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dataLists = dataLists;
    }

    @Override
    public int getCount() {
        return dataLists.size();
    }
    @Override
    public Object getItem(int position) {
        return dataLists.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder myHolder;

        // Only a null convertView gets a new row; any recycled view is expected to carry a
        // ViewHolder tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_subjob, null);

            myHolder = new ViewHolder();
            myHolder.img_dwtkyx = (ImageView) convertView.findViewById(R.id.img_dwtkyx);
            myHolder.tv_text = (TextView) convertView.findViewById(R.id.tv_text);
            myHolder.rl_dwtkyx = (LinearLayout) convertView.findViewById(R.id.rl_dwtkyx);
            convertView.setTag(myHolder);
        } else {
            myHolder = (ViewHolder) convertView.getTag();
        }

        final String title = dataLists.get(position).getTitle();
        myHolder.tv_text.setText(title);

        // Glide fills the image asynchronously, so the picture can appear after the row is shown.
        Glide.with(mContext).load(dataLists.get(position).getImg()).into(myHolder.img_dwtkyx);

        final String  type =dataLists.get(position).getType();
        // The handler is set anew on each call, so it always sends this position's type and title.
        myHolder.rl_dwtkyx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(type,title);
                }
            }
        });

        return convertView;
    }

    private OnItemClickListneer mOnItemClickListener;

    class ViewHolder {
        ImageView img_dwtkyx;
        TextView tv_text;
        LinearLayout rl_dwtkyx;
    }

    public interface OnItemClickListneer {
        /**
         * The first argument receives the record's type, despite its name, and the second receives
         * its title.
         */
        void onItemClick(String tvtext, String title);
    }

    public void setOnItemClickListneer(OnItemClickListneer mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
