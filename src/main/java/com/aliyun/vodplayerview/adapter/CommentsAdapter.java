/*
 * Feeds a list widget with one row per comment. Each new row inflates layout_comments_list once
 * and caches its five child views in a viewMyHolder stored as the view's tag. Every bind then
 * refills the time, dw, body and uname text and loads the image through Glide. The caller's list
 * is kept by reference, so count and rows follow that list's current contents.
 */
package com.aliyun.vodplayerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.vodplayer.R;
import com.dranorio.jiangxiplay.entity.CommentsListEntity;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentsAdapter extends BaseAdapter {
    Context context;
    /**
     * getCount, getItem and getView all index straight into this list, so positions must lie
     * between 0 and size minus one.
     */
    List<CommentsListEntity.DataBean> CommentsList;
    public CommentsAdapter(Context context, List<CommentsListEntity.DataBean> CommentsList) {
        this.context = context;
        this.CommentsList = CommentsList;
    }

    @Override
    public int getCount() {
        return CommentsList.size();
    }

    @Override
    public Object getItem(int position) {
        return CommentsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup complexes) {
        viewMyHolder holder=null;
        // A recycled view already carries its holder in the tag, so only fresh views are inflated
        // and searched with findViewById.
        if (view==null){
            view= LayoutInflater.from(context).inflate(R.layout.layout_comments_list,null);
            holder=new viewMyHolder();
            holder.img_photos=view.findViewById(R.id.img_photos);
            holder.tv_comment_username=view.findViewById(R.id.tv_comment_username);
            holder.tv_commpny=view.findViewById(R.id.tv_commpny);
            holder.tv_pub_comment_content=view.findViewById(R.id.tv_pub_comment_content);
            holder.tv_comments_time=view.findViewById(R.id.tv_comments_time);
            view.setTag(holder);
        } else{
            holder= (viewMyHolder) view.getTag();
        }

        // Every field is reset on each call, because a recycled view still shows the previous
        // row's values.
        holder.tv_comments_time.setText(CommentsList.get(position).getTime());
        holder.tv_commpny.setText(CommentsList.get(position).getDw());
        holder.tv_pub_comment_content.setText(CommentsList.get(position).getBody());
        holder.tv_comment_username.setText(CommentsList.get(position).getUname());
        // Glide's into() on a reused image view replaces any request still pending for it, so a
        // late load for an old row doesn't land here.
        Glide.with(context).load(CommentsList.get(position).getImage()).into(holder.img_photos);
        return view;
    }


    /**
     * Plain cache of the row's child views, filled once per inflated view.
     */
    class viewMyHolder{
        CircleImageView img_photos;
        TextView tv_comment_username;
        TextView tv_commpny;
        TextView tv_pub_comment_content;
        TextView tv_comments_time;
    }
}
