/*
 * Binds comment entries to RecyclerView rows, each showing an avatar image, a one-line header
 * built from three fields and the comment body. onCreateViewHolder inflates a row and caches its
 * views in ViewHolder, and onBindViewHolder fills them from the entry at that position. The item
 * count is the live size of the list given to the constructor.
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
import com.dranorio.jiangxiplay.entity.CommentDataEntity;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<CommentDataEntity.DataBean> mCommentDataLists;

    public CommentListAdapter(Context context, List<CommentDataEntity.DataBean> mCommentDataLists) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mCommentDataLists = mCommentDataLists;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false: the parent supplies the layout params, while RecyclerView adds
        // the view itself when it needs it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_comments_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentDataEntity.DataBean commentDataBeans = mCommentDataLists.get(position);
        // Name, dw and time are joined with two spaces each, so values A, B and C give "A  B  C".
        holder.tv_comment_info.setText(commentDataBeans.getUname() + "  " + commentDataBeans.getDw() + "  " + commentDataBeans.getTime());
        holder.tv_comment_content.setText(commentDataBeans.getBody());
        // Glide loads the image off the main thread and sets it on the ImageView when it is ready;
        // a new load for the same view on rebind replaces any pending one.
        Glide.with(context).
                load(commentDataBeans.getImage()).into(holder.img_comment_photo);

    }

    @Override
    public int getItemCount() {
        return mCommentDataLists.size();
    }

    static
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * These views are looked up once per row in the constructor, so binding makes no
         * findViewById calls.
         */
        private final ImageView img_comment_photo;
        private final TextView tv_comment_info;
        private final TextView tv_comment_content;

        public ViewHolder(View itemView) {
            super(itemView);
            img_comment_photo = itemView.findViewById(R.id.img_comment_photo);
            tv_comment_info = itemView.findViewById(R.id.tv_comment_info);
            tv_comment_content = itemView.findViewById(R.id.tv_comment_content);
        }
    }

}
