/*
 * Binds a RecyclerView to a list of KjBeanBean entries taken from an answer-result entity, and
 * reports the list's size as the item count. The inflater is fetched once from the context's
 * system service at construction and kept in a field.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranorio.jiangxiplay.entity.AnswerResultEntity;

import java.util.List;

public class ResultKejianAdapter extends RecyclerView.Adapter<ResultKejianAdapter.ViewHolder>
{
    private LayoutInflater mLayoutInflater;
    private Context context;
    private List<AnswerResultEntity.MapBean.KjBeanBean> mResultLists;

    public ResultKejianAdapter(Context mContext, List<AnswerResultEntity.MapBean.KjBeanBean> mResultLists) {
        this.context = mContext;
        // The context must not be null, because the inflater is looked up through it right away.
        mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mResultLists = mResultLists;
    }

    @Override
    public int getItemCount() {
        // Item count comes straight from the list passed in, which must not be null.
        return mResultLists.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder rskViewHolder, int i) {

    }

    /**
     * Wraps an item view and keeps no child view references.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
    {
        public ViewHolder(View itemView) {
            super(itemView);


        }
    }
}
