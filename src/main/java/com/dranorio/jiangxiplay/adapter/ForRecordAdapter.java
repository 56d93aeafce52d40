/*
 * Lists IntrgealForCodeEntity items as rows that show KName, Jf followed by "积分", and a cover
 * image that is centre-cropped and rounded with GlideRoundTransform; if the load fails, the
 * left_tu image is shown instead. A click on a row passes only its adapter position to the
 * optional listener, so the caller reads the item from its own list.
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

import com.bumptech.glide.Glide;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.IntrgealForCodeEntity;
import com.dranorio.jiangxiplay.utils.GlideRoundTransform;

import java.util.List;

public class ForRecordAdapter extends RecyclerView.Adapter<ForRecordAdapter.ViewHolder> {

    private LayoutInflater mLayoutInflater;
    private List<IntrgealForCodeEntity.DataBean> instegralLists;
    private Context context;

    /**
     * context must be non-null, because getSystemService is called on it at once and it is used
     * again for every image load.
     */
    public ForRecordAdapter(Context context, List<IntrgealForCodeEntity.DataBean> instegralLists) {
        this.context=context;
        mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.instegralLists=instegralLists;
    }

    @NonNull
    @Override
    public ForRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forrecord, parent, false);
        return new ForRecordAdapter.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder , final int position ) {
        IntrgealForCodeEntity.DataBean forCodeEntity = instegralLists.get(position);
        holder.tv_name.setText(forCodeEntity.getKName());
        // A Jf of 50, for example, is shown as "50积分".
        holder.tv_jifen.setText(forCodeEntity.getJf()+"积分");
        Glide.with(context).load(forCodeEntity.getKCover()).error(R.mipmap.left_tu).centerCrop().transform(new GlideRoundTransform(context,10)).into( holder.img_integral);

        // position is captured when the row binds, and the listener is replaced on each bind, so a
        // recycled row reports the position it was last bound to.
        holder.rl_record.setOnClickListener(new View.OnClickListener() {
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
        return instegralLists.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img_integral;
        private final TextView tv_name;
        private final TextView tv_jifen;
        private final RelativeLayout rl_record;

        public ViewHolder(View itemView) {
            super(itemView);
            img_integral = (ImageView) itemView.findViewById(R.id.img_integral);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_jifen = (TextView) itemView.findViewById(R.id.tv_jifen);
            rl_record = (RelativeLayout) itemView.findViewById(R.id.rl_record);
        }
    }
    private OnItemClickListneer mOnItemClickListneer;

    public void setOnItemClickListneer( OnItemClickListneer mOnItemClickListneer){
        this.mOnItemClickListneer = mOnItemClickListneer;
    }

    public interface OnItemClickListneer{
        void onItemClick(int position);
    }


}
