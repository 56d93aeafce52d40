/*
 * A BaseAdapter that shows HotClassEntity items as rows with KJ_NAME, KJ_JF followed by "积分", and
 * a cover image rounded with GlideRoundTransform, falling back to left_tu when loading fails.
 * getView reuses a recycled row through the holder stored in its tag and only inflates when no row
 * is given. Clicking a row's ll_hotclass area sends the position to the optional listener.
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
import com.dranorio.jiangxiplay.entity.HotClassEntity;
import com.dranorio.jiangxiplay.utils.GlideRoundTransform;

import java.util.List;

public class HotClassAdapter extends BaseAdapter {


    Context context ;
    List<HotClassEntity.MapBean.DataBean> hotLists ;

    public HotClassAdapter(Context context, List<HotClassEntity.MapBean.DataBean> hotLists) {
        this.context = context;
        this.hotLists = hotLists;
    }

    @Override
    public int getCount() {
        return hotLists.size();
    }

    @Override
    public Object getItem(int position) {
        return hotLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewMyHolder viewMyHolder;
        // Inflates and looks up the child views only when no recycled row is supplied, and stores
        // them in the tag so later reuse skips findViewById.
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.item_hot_class,null);
            viewMyHolder=new viewMyHolder();
            viewMyHolder.imgHotClass=(ImageView) convertView.findViewById(R.id.img_hotclass_tu);
            viewMyHolder.tvHotClassTitle=(TextView)convertView.findViewById(R.id.tv_hotclass_title);
            viewMyHolder.tvHotclassJifen=(TextView) convertView.findViewById(R.id.tv_hotclass_jifen);
            viewMyHolder.hotClass=(LinearLayout)convertView.findViewById(R.id.ll_hotclass);
            convertView.setTag(viewMyHolder);
        }else {
            viewMyHolder=(viewMyHolder)convertView.getTag();
        }
        viewMyHolder.tvHotClassTitle.setText(hotLists.get(position).getKJ_NAME());
        // A KJ_JF of 20, for example, is shown as "20积分".
        viewMyHolder.tvHotclassJifen.setText(hotLists.get(position).getKJ_JF()+"积分");
        Glide.with(context).load(hotLists.get(position).getKJ_COVER()).error(R.mipmap.left_tu).centerCrop().transform(new GlideRoundTransform(context,5)).into(viewMyHolder.imgHotClass);
        // A new listener replaces the old one on every getView call, so a reused row reports the
        // position it now shows.
        viewMyHolder.hotClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListneer != null){
                    mOnItemClickListneer.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    class viewMyHolder{
        ImageView imgHotClass;
        TextView tvHotClassTitle;
        TextView tvHotclassJifen;
        LinearLayout hotClass;
    }

    private OnItemClickListneer mOnItemClickListneer;

    public void setOnItemClickListneer( OnItemClickListneer mOnItemClickListneer){
        this.mOnItemClickListneer = mOnItemClickListneer;
    }

    public interface OnItemClickListneer{
        void onItemClick(int position);
    }
}
