/*
 * Fills one list row per course from the given list, reusing recycled row views and loading each
 * cover from its address with Glide.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.CurriculumEntity;

import java.util.List;

/**
 * Course list rows: name, description, speaker and cover.
 */
public class AllCourseAdapters extends BaseAdapter {

    private final Context context;
    /**
     * Stored as given, so changes to the caller's list show once the list view is notified; it
     * must not be null, since getCount calls size on it.
     */
    private final List<CurriculumEntity.DataBean> dataList;

    public AllCourseAdapters(Context context, List<CurriculumEntity.DataBean> dataList) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates only when no recycled row is offered; a recycled row has every field
        // overwritten below.
        if (view == null) {
            view = View.inflate(context, R.layout.layout_online_study, null);
        }
        CurriculumEntity.DataBean dataBean = dataList.get(i);
        ((TextView) view.findViewById(R.id.tv_name)).setText(dataBean.getKjName());
        ((TextView) view.findViewById(R.id.tv_content)).setText(dataBean.getKjJs());
        ((TextView) view.findViewById(R.id.tv_speaker)).setText(dataBean.getKjCuser());
        // Glide binds the load to this image view, so a recycled row's earlier request is replaced
        // rather than leaving a stale cover.
        Glide.with(context).load(dataBean.getKjUrl()).into((ImageView) view.findViewById(R.id.img_stay_type));
        return view;
    }
}
