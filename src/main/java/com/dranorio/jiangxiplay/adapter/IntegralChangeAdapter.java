/*
 * Shows IntegralShopEntity items as exchange rows with KjName, Jf followed by "积分", and a cover
 * image rounded with GlideRoundTransform, falling back to left_tu when loading fails. Only the
 * tv_toduihuan text view reports clicks, not the whole row. It passes the bound position to the
 * optional listener, and the caller reads the item from its own list.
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

import com.bumptech.glide.Glide;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.IntegralShopEntity;
import com.dranorio.jiangxiplay.utils.GlideRoundTransform;

import java.util.List;

public class IntegralChangeAdapter extends RecyclerView.Adapter<IntegralChangeAdapter.ViewHolder>{

    private Context context;
    private List<IntegralShopEntity.DataBean> instegralLists;
    private LayoutInflater mLayoutInflater;

    /**
     * context must be non-null; getSystemService is called on it immediately, and it is kept for
     * Glide loads during binding.
     */
    public IntegralChangeAdapter(Context context, List<IntegralShopEntity.DataBean> instegralLists) {
        this.context=context;
        mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.instegralLists=instegralLists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral_exchange, parent, false);
        return new IntegralChangeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder , final int position ) {
        IntegralShopEntity.DataBean dataBean = instegralLists.get(position);
        holder.tv_integral_shap_title.setText(dataBean.getKjName());
        holder.tv_jifen.setText(dataBean.getJf()+"积分");
        // Glide applies centerCrop and then the rounded transform with 5, and it shows the error
        // image when the cover cannot be loaded.
        Glide.with(context).load(dataBean.getKCover()).error(R.mipmap.left_tu).centerCrop().transform(new GlideRoundTransform(context,5)).into( holder.img_integral);

        // position is captured at bind time, and binding again replaces this listener, so a
        // recycled row reports its current position.
        holder.tv_toduihuan.setOnClickListener(new View.OnClickListener() {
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
        private final TextView tv_integral_shap_title;
        private final TextView tv_jifen;
        private final TextView tv_toduihuan;

        public ViewHolder(View itemView) {
            super(itemView);
            img_integral = (ImageView) itemView.findViewById(R.id.img_integral);
            tv_integral_shap_title = (TextView) itemView.findViewById(R.id.tv_integral_shap_title);
            tv_jifen = (TextView) itemView.findViewById(R.id.tv_jifen);
            tv_toduihuan = (TextView) itemView.findViewById(R.id.tv_toduihuan);
        }
    }

    private OnItemClickListneer mOnItemClickListneer;

    public void setOnItemClickListneer( OnItemClickListneer mOnItemClickListneer ){
        this.mOnItemClickListneer = mOnItemClickListneer;
    }

    public interface OnItemClickListneer{
        void onItemClick( int position);
    }


}
