/*
 * Fills a RecyclerView with wrong-question groups, one row per group showing its name and its
 * error count, and passes row clicks with that group's identifiers to an optional listener.
 * onCreateViewHolder inflates item_wrong_question, and ViewHolder looks up its three views once.
 * onBindViewHolder fills those views and attaches a new click handler each time it binds.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.WrongQuestionEntity;

import java.util.List;

public class WrongQuestionAdapter extends RecyclerView.Adapter<WrongQuestionAdapter.ViewHolder> {

    private Context context;
    private List<WrongQuestionEntity.MapBean.MapListBean> mapLists;
    private LayoutInflater mLayoutInflater;

    public WrongQuestionAdapter(Context context, List<WrongQuestionEntity.MapBean.MapListBean> mapLists) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mapLists = mapLists;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup
                                                 parent, int viewType) {

        // Passing parent with false lets the row take its layout params from the RecyclerView
        // without being attached yet, since RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong_question, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);


        return viewHolder;

    }


    /**
     * The values handed to the listener are copied into final locals at bind time, so a click
     * reports the data from the bind that installed its handler. For example, an item with
     * errorCount 5 shows "共5题".
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        WrongQuestionEntity.MapBean.MapListBean mapListBean = mapLists.get(position);
        final String title = mapListBean.getName();
        int errorCount = mapListBean.getErrorCount();
        holder.tv_question_title.setText(title);
        holder.tv_question_count.setText("共" + errorCount + "题");
        final String multId = mapListBean.getMultId();
        final String id = mapListBean.getId();
        // mOnItemClickListneer is read when the click happens, so a listener set after binding
        // still gets clicks. If no listener is set, the click does nothing.
        holder.ll_worng_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListneer != null) {
                    mOnItemClickListneer.onItemClick(position, multId, id, title);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mapLists.size();
    }

    public void setOnItemClickListneer(OnItemClickListneer onItemClickListneer) {
        mOnItemClickListneer = onItemClickListneer;
    }

    /**
     * Stays null until setOnItemClickListneer is called.
     */
    private OnItemClickListneer mOnItemClickListneer;

    public interface OnItemClickListneer {
        //当前RV的那个item被点击即可
        void onItemClick(int position, String multId, String id, String title);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_question_count;
        private final TextView tv_question_title;
        private final LinearLayout ll_worng_question;


        public ViewHolder(View itemView) {
            super(itemView);

            tv_question_count = (TextView) itemView.findViewById(R.id.tv_question_count);

            tv_question_title = (TextView) itemView.findViewById(R.id.tv_question_title);
            ll_worng_question = (LinearLayout) itemView.findViewById(R.id.ll_worng_question);
        }
    }


}
