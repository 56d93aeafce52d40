/*
 * RecyclerView adapter that lists answered questions by sort number, with a tick or a cross for
 * each. onBindViewHolder reads isRight from the question. A value of 0 shows the cross and hides
 * the tick, and 1 shows the tick and hides the cross. A tap anywhere on the row layout reports the
 * bound position to the optional OnItemClickListneer.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.AnswerResultEntity;

import java.util.List;

/**
 * 显示答题结果的adapter
 */
public class AnswerResultAdapter extends RecyclerView.Adapter<AnswerResultAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<AnswerResultEntity.MapBean.QsListBean> resultLists;
    private OnItemClickListneer mOnItemClickListneer;

    public AnswerResultAdapter(Context context, List<AnswerResultEntity.MapBean.QsListBean> resultLists) {
        this.context = context;
        this.mLayoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resultLists = resultLists;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_answer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        AnswerResultEntity.MapBean.QsListBean qsListBean = resultLists.get(position);
        // Values other than 0 and 1 change neither image, so a recycled row keeps the visibility
        // from its previous binding.
        int isRight = qsListBean.getTestQues().getIsRight();
        // String.valueOf is needed because setText with a bare int would treat it as a resource
        // id.
        holder.tv_jieguo.setText(String.valueOf(resultLists.get(position).getTestQues().getSortNum()));
        if(isRight == 0){
            holder.img_cha.setVisibility(View.VISIBLE);
            holder.img_dui.setVisibility(View.GONE);
        }else if(isRight == 1){
            holder.img_cha.setVisibility(View.GONE);
            holder.img_dui.setVisibility(View.VISIBLE);
        }
        // The listener is attached again on every bind, and it reports the position captured at
        // that bind.
        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListneer != null){
                    mOnItemClickListneer.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, which the adapter keeps as its
        // backing list.
        return resultLists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img_cha;
        private final ImageView img_dui;
        private final TextView tv_jieguo;
        private final RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            img_cha = view.findViewById(R.id.img_cha);
            img_dui = view.findViewById(R.id.img_dui);
            tv_jieguo = view.findViewById(R.id.tv_jieguo);
            relativeLayout = view.findViewById(R.id.rl_jieguo);
        }
    }

    public void setOnItemClickListneer(OnItemClickListneer mOnItemClickListneer) {
        this.mOnItemClickListneer = mOnItemClickListneer;
    }

    public interface OnItemClickListneer {
        void onItemClick(int position);
    }
}
