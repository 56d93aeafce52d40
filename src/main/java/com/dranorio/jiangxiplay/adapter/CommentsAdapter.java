/*
 * Fills ListView rows with comments, showing a round avatar, user name, dw value, body text and
 * time for each entry of the list passed in. getView reuses a recycled row when one is given and
 * pulls its five views from the holder in the tag. Otherwise it inflates the row and builds that
 * holder first. Count and items read the stored list directly, so its size sets the number of
 * rows.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.CommentsListEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CommentsAdapter extends BaseAdapter {


    Context context;
    List<CommentsListEntity.DataBean> CommentsList;

    public CommentsAdapter(
            Context context,
            List<CommentsListEntity.DataBean> CommentsList

    ) {
        this.context = context;
        this.CommentsList = CommentsList;

    }

    @Override
    public int getCount() {
        return CommentsList.size();
    }

    @Override
    public Object getItem(int i) {
        return CommentsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id; no id is taken from the entries themselves.
        return i;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        viewMyHolder viewHolder = null;
        // Only freshly inflated rows pay for the five findViewById calls; after that the holder
        // travels with the view as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_comments_list, null);
            viewHolder = new viewMyHolder();
            viewHolder.img_photos = (CircleImageView) convertView.findViewById(R.id.img_photos);
            viewHolder.tv_comment_username = (TextView) convertView.findViewById(R.id.tv_comment_username);
            viewHolder.tv_commpny = (TextView) convertView.findViewById(R.id.tv_commpny);
            viewHolder.tv_pub_comment_content = (TextView) convertView.findViewById(R.id.tv_pub_comment_content);
            viewHolder.tv_comments_time = (TextView) convertView.findViewById(R.id.tv_comments_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (viewMyHolder) convertView.getTag();
        }

        // Every field is set on each call, because a reused row still shows the previous entry's
        // text until it is overwritten.
        viewHolder.tv_comments_time.setText(CommentsList.get(i).getTime());
        viewHolder.tv_commpny.setText(CommentsList.get(i).getDw());
        viewHolder.tv_pub_comment_content.setText(CommentsList.get(i).getBody());
        viewHolder.tv_comment_username.setText(CommentsList.get(i).getUname());
        // The avatar URL from getImage is handed to Glide, which loads it off the main thread and
        // sets it on the circle view.
        Glide.with(context).
                load(CommentsList.get(i).getImage()).into(viewHolder.img_photos);
        return convertView;
    }

    /**
     * A plain holder for one row's views; it is non-static, so each instance keeps a reference to
     * its adapter.
     */
    class viewMyHolder {
        CircleImageView img_photos;
        TextView tv_comment_username;
        TextView tv_commpny;
        TextView tv_comments_time;
        TextView tv_pub_comment_content;

    }
}
