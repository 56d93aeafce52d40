/*
 * Supplies image tiles for an AdapterView from a list of question image records, loading each
 * record's thumbnail with Glide. getView reuses a recycled row when it carries a ViewHolder tag
 * and otherwise inflates a new one. Tapping an image passes its position, the ImageView and the
 * record's original image value to the listener set through setOnItemClickListneer.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.JianDaAnswerEntity;

import java.util.List;

public class SubQuestionAdapter extends BaseAdapter{
    LayoutInflater mLayoutInflater;
    Context mContext;
    List<JianDaAnswerEntity.ObjectBean.ListBean.QuesImgListBean> dataLists;

    public SubQuestionAdapter(Context context, List<JianDaAnswerEntity.ObjectBean.ListBean.QuesImgListBean> dataLists) {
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
        // The position itself serves as the item id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view without a tag is inflated afresh rather than cast, so the getTag branch
        // always yields a ViewHolder.
        if (convertView == null || convertView.getTag() == null) {
            // Inflating with a null parent ignores the layout root's own layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_sub_question, null);
            viewHolder = new ViewHolder();
            viewHolder.img_tupian = (ImageView) convertView.findViewById(R.id.img_tupian);
            convertView.setTag(viewHolder);
        } else {
            // 否则，可以直接将缓存中的viewHodler取出来使用。
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final String original_graph = dataLists.get(position).getORIGINAL_GRAPH();
        // The final copy lets the click handler reach the holder's ImageView.
        final ViewHolder holder = viewHolder;
        // The listener is replaced on every call, so a recycled view reports its current position
        // and image rather than earlier ones.
        holder.img_tupian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, holder.img_tupian, original_graph);
                }
            }
        });
        //使用Glide展示图片
        Glide.with(mContext).load(dataLists.get(position).getTHUMBNAIL()).into(viewHolder.img_tupian);
        return convertView;
    }

    private OnItemClickListneer mOnItemClickListener;

    public interface OnItemClickListneer {
        void onItemClick(int position, ImageView imageView, String original_graph);
    }

    public void setOnItemClickListneer(OnItemClickListneer mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public class ViewHolder {
        ImageView img_tupian;
    }
}
