/*
 * RecyclerView adapter for an answer card, where each cell shows a question's sort number and an
 * image whose look is left to an outside callback. Each cell's image gets a Drawable that draws
 * nothing itself. Instead, every time it is drawn, it calls the BackGround callback with the image
 * view. Taps on the number text report the bound position through OnItemClickListneer. Both
 * callbacks are optional and are checked for null before use.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.SelfTextQuestionEntity;

import java.util.List;

/**
 * 答题卡的adapter
 */
public class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardAdapter.ViewHolder> {
    /**
     * Read when a cell is drawn, not when it is bound, so setting it after binding still affects
     * cells drawn later.
     */
    private BackGround mBackground;
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<SelfTextQuestionEntity.MapBean.QsListBean> lists;
    private OnItemClickListneer mOnItemClickListneer;

    public AnswerCardAdapter(Context context, List<SelfTextQuestionEntity.MapBean.QsListBean> lists) {
        this.context = context;
        this.mLayoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.lists = lists;
    }


    @NonNull
    @Override
    public AnswerCardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_answer_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AnswerCardAdapter.ViewHolder holder, final int position) {
        SelfTextQuestionEntity.MapBean.QsListBean qsListBean = lists.get(position);
        // Appending "" turns the sort number into a String; setText with a bare int would treat it
        // as a string resource id.
        holder.tv_item_answer_card.setText(qsListBean.getTestQues().getSortNum() + "");
        // 绘制时交由外部回调设置背景
        holder.img_item_answer_card.setBackground(new Drawable() {
            @Override
            public void draw(@NonNull Canvas canvas) {
                if (mBackground != null)
                    mBackground.onBack(holder.img_item_answer_card);
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                // TRANSLUCENT tells the framework that this drawable does not fully cover what
                // lies behind it.
                return PixelFormat.TRANSLUCENT;
            }
        });
        holder.tv_item_answer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListneer != null) {
                    // Reports the position captured when this row was bound.
                    mOnItemClickListneer.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout item_answer_card;
        private final TextView tv_item_answer_card;
        private final ImageView img_item_answer_card;

        public ViewHolder(View view) {
            super(view);
            item_answer_card = view.findViewById(R.id.item_answer_card);
            tv_item_answer_card = view.findViewById(R.id.tv_item_answer_card);
            img_item_answer_card = view.findViewById(R.id.img_item_answer_card);

        }
    }

    public void setBackground(BackGround background) {
        this.mBackground = background;
    }

    public void setOnItemClickListneer(OnItemClickListneer onItemClickListneer) {
        this.mOnItemClickListneer = onItemClickListneer;
    }

    public interface OnItemClickListneer {
        void onItemClick(int position);
    }

    /**
     * Called from the image's Drawable.draw, with that image, on every redraw.
     */
    public interface BackGround {
        void onBack(ImageView view);
    }

}
