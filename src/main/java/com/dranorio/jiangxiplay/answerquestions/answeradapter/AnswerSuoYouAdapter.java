/*
 * Binds a list of question entries to rows of the answer_quanbu_item layout for a RecyclerView.
 * The constructor stores the list and the context. onCreateViewHolder inflates a row and wraps it
 * in MyViewHolder, whose constructor looks up the row's views once, and onBindViewHolder fills
 * those views from the entry at the given position. A listener set through setOnItemClickListener
 * gets taps with the entry's isMe, time, title, body and id values, and gets long presses with
 * just the position.
 */
package com.dranorio.jiangxiplay.answerquestions.answeradapter;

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
import com.dranorio.jiangxiplay.answerquestions.answerbean.SuoYouAnswerBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AnswerSuoYouAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   private Context context;
   /**
    * The caller's list is stored by reference, so changes to it only show after the RecyclerView
    * is told to bind again.
    */
   private List<SuoYouAnswerBean.DataBean> list;

   public void setOnItemClickListener(AnswerSuoYouAdapter.OnItemClickListener onItemClickListener) {
      mOnItemClickListener = onItemClickListener;
   }

   /**
    * Read during each bind, so a listener set after rows are already bound only reaches those rows
    * once they are bound again.
    */
   private AnswerSuoYouAdapter.OnItemClickListener mOnItemClickListener;

   // data是我们创建这个类对象时，需要传递过来的数据
// context 上下文
   public AnswerSuoYouAdapter(List<SuoYouAnswerBean.DataBean> list, Context context) {
      this.list = list;
      this.context = context;

   }

   @NonNull
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Passing parent with attachToRoot false takes the row's layout params from the RecyclerView
      // and leaves attaching the row to the RecyclerView.
      View view = LayoutInflater.from(context).inflate(R.layout.answer_quanbu_item, parent, false);
      return new MyViewHolder(view);
   }

   @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
      MyViewHolder holder1 = (MyViewHolder) holder;

      //提问时间；
      final String time = list.get(position).getTime();
      holder1.tv_time.setText("提问时间：" + time);

      //标题；
      final String title = list.get(position).getTitle();
      holder1.tv_title.setText(title);
      //判断我提问的；
      final String isMe = list.get(position).getIsMe();
      //内容；
      final String body = list.get(position).getBody();
      holder1.tv_nerong.setText(body);
      //id；
      final String id = list.get(position).getId();
      holder1.tv_ck.setText(list.get(position).getNum());
      //头像；
      Glide.with(context).load(list.get(position).getUimage()).into(holder1.answer_img_tx);

      //isolve解决的；true已解决；
      if (list.get(position).getIsSolve().equals("true")) {
         // Only the exact lowercase string "true" from getIsSolve picks the solved label and the
         // dayi_jj colour; any other value, such as "TRUE" or "false", gets the unsolved label and
         // the img01 colour.
         holder1.tv_jj.setText("已解决");
         holder1.tv_jj.setTextColor(context.getResources().getColor(R.color.dayi_jj));
      } else {
         holder1.tv_jj.setText("未解决");
         holder1.tv_jj.setTextColor(context.getResources().getColor(R.color.img01));
      }

      // When no listener has been set, rows are bound without click or long-click handlers.
      if (mOnItemClickListener != null) {
         holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The values passed were read from the entry at bind time, so the callback gets
               // what the row shows.
               mOnItemClickListener.onClick(position, isMe, time, title, body, id);

            }
         });
         holder1.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
               mOnItemClickListener.onLongClick(position);
               // Returning false leaves the long press unconsumed as far as the framework is
               // concerned.
               return false;
            }
         });

      }

   }

   @Override
   public int getItemCount() {
      // A null list reports zero items instead of failing.
      if (list != null) {
         return list.size();
      }
      return 0;
   }

   class MyViewHolder extends RecyclerView.ViewHolder {
      private ImageView img;
      private TextView tv_title;
      private TextView tv_jj;
      private TextView tv_nerong;
      private TextView tv_ck;
      private TextView tv_time;
      private TextView tv_pl;
      private CircleImageView answer_img_tx;

      /**
       * Each view is found once per inflated row, so binding does not search the view tree again.
       */
      public MyViewHolder(View view) {
         super(view);
         //提问图标；
         img = view.findViewById(R.id.q9);
         //提问标题；
         tv_title = view.findViewById(R.id.wt1);
         //是否解决；
         tv_jj = view.findViewById(R.id.answer_tv_jiejue);
         //内容；
         tv_nerong = view.findViewById(R.id.answer_neirong);
         tv_ck = view.findViewById(R.id.t1);
         //提问时间；
         tv_time = view.findViewById(R.id.answer_tv_time);
         //头像；
         answer_img_tx = view.findViewById(R.id.answer_img_tx);


      }
   }

   public interface OnItemClickListener {
      void onClick(int position, String isMe, String time, String title, String body, String id);

      void onLongClick(int position);


   }
}
