/*
 * Fills list rows from training records, each with a labeled name, a start-to-end time span, a
 * target group and a rounded image loaded by Glide. getView inflates layout_train_item and caches
 * its views in a tagged viewMyHolder, or reuses the holder from a recycled view. The adapter sets
 * no click handlers; it only displays the rows.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.TrainIngEntity;
import com.dranorio.jiangxiplay.utils.GlideRoundTransform;

import java.util.List;

/**
 * Decription:培训管理adapter
 */
//正在培训中的adapter
public class TrainingAdapter extends BaseAdapter {
    Context context;
    List<TrainIngEntity.MapBean.NoticListBean.ListBean> trainLists;

    public TrainingAdapter(Context context, List<TrainIngEntity.MapBean.NoticListBean.ListBean> trainLists) {
        this.context = context;
        this.trainLists = trainLists;
    }

    @Override
    public int getCount() {
        return trainLists.size();
    }

    @Override
    public Object getItem(int position) {
        return trainLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewMyHolder myHolder;

        // A new row is built only when no view is offered for reuse; otherwise the cached holder's
        // views are overwritten with this position's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_train_item, null);

            myHolder = new viewMyHolder();
            myHolder.img_train_manage = (ImageView) convertView.findViewById(R.id.img_train_manage);
            myHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            myHolder.tv_startclass_data = (TextView) convertView.findViewById(R.id.tv_startclass_data);
            myHolder.tv_train_direction = (TextView) convertView.findViewById(R.id.tv_train_direction);

            convertView.setTag(myHolder);
        } else {
            myHolder = (viewMyHolder) convertView.getTag();
        }

        //培训名称
        myHolder.tv_name.setText("培训名称: " + trainLists.get(position).getMSG_TITLE());

        //开班时间
        myHolder.tv_startclass_data.setText("开班时间: " + trainLists.get(position).getSTART_TIME() + "-"
                + trainLists.get(position).getEND_TIME());

        //培训对象
        myHolder.tv_train_direction.setText("培训对象: " + trainLists.get(position).getTRAINING_DIRE());
        // On a failed load Glide shows left_tu; the image is center-cropped, then given
        // GlideRoundTransform with 10 as its second argument.
        Glide.with(context).load(trainLists.get(position).getIMG_URL())
                .error(R.mipmap.left_tu)//当图片链接为空可调用
                .centerCrop()
                .transform(new GlideRoundTransform(context, 10))
                .into(myHolder.img_train_manage);

        return convertView;
    }

    /**
     * Caches the row's views so that findViewById runs once per inflated row instead of on every
     * getView.
     */
    class viewMyHolder {
        ImageView img_train_manage;
        TextView tv_name;
        TextView tv_startclass_data;
        TextView tv_train_address;
        TextView tv_train_direction;
    }
}
