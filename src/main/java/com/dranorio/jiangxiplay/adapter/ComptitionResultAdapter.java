/*
 * Shows answer-card cells in a RecyclerView, one cell per question entry, each labelled with the
 * question's sort number. onCreateViewHolder inflates a cell. onBindViewHolder writes the number
 * and wires the cell's image to an optional listener. That listener receives only the position, so
 * the caller looks the entry up in its own list.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.WaitResultEntity;

import java.util.List;

public class ComptitionResultAdapter extends RecyclerView.Adapter<ComptitionResultAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<WaitResultEntity.MapBean.QslistBean> mCompResultLists;

    public ComptitionResultAdapter(Context context, List<WaitResultEntity.MapBean.QslistBean> mCompResultLists) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mCompResultLists = mCompResultLists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cell is inflated with the parent but not attached, letting RecyclerView size it and
        // add it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_card, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        WaitResultEntity.MapBean.QslistBean shipinBean = mCompResultLists.get(position);
        // Appending "" turns the sort number into a String, so setText shows it as text; a bare
        // int would go to the setText(int) overload and be read as a string resource id.
        holder.tv_item_answer_card.setText(shipinBean.getTestQues().getSortNum() + "");

        // Only the image takes taps, not the whole cell.
        holder.img_item_answer_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time, made final so the anonymous
                // listener can use it; the listener is read at tap time and may be null, in which
                // case taps do nothing.
                if (mOnItemClickListneer != null) {
                    mOnItemClickListneer.onItemClick(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mCompResultLists.size();
    }

    private OnItemClickListneer mOnItemClickListneer;


    /**
     * This callback receives the tapped cell's position.
     */
    public interface OnItemClickListneer {
        void onItemClick(int poition);
    }

    public void setOnItemClickListneer(OnItemClickListneer mOnItemClickListneer) {
        this.mOnItemClickListneer = mOnItemClickListneer;
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_item_answer_card;
        private final ImageView img_item_answer_card;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_answer_card = itemView.findViewById(R.id.tv_item_answer_card);
            img_item_answer_card = itemView.findViewById(R.id.img_item_answer_card);
        }
    }
}
