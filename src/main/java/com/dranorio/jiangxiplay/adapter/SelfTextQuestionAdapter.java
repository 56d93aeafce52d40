/*
 * Renders the answer options of a self-test question as rows of a NoScrollListview, splitting each
 * raw option string into a letter and its text. Badge and text color come from the list's checked
 * state for that position, not from flags on the entity. Each getView writes the parsed values
 * into shared fields first and then calls the two update helpers, which read them. Taps on the
 * badge go to an optional OnItemClickListneer with the position and the badge view.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.SelfTextQuestionEntity;
import com.dranorio.jiangxiplay.view.NoScrollListview;

import java.util.List;

/**
 * 答题的选项   自测
 */
public class SelfTextQuestionAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<SelfTextQuestionEntity.MapBean.QsListBean.SoluListBean> soluLists;
    /**
     * Scratch fields overwritten by each getView, valid only for the row being bound.
     */
    private String subOptionDes,subChoose;
    /**
     * Queried by position for its checked state in both update helpers, so it must be non-null.
     */
    private NoScrollListview listview;
    private OnItemClickListneer mOnItemClickListneer;
    public interface OnItemClickListneer {
        void onItemClick(int pos, CheckedTextView textView);
    }

    public SelfTextQuestionAdapter(Context mContext, List<SelfTextQuestionEntity.MapBean.QsListBean.SoluListBean> soluLists, NoScrollListview listview) {
        this.context = mContext;
        mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.soluLists = soluLists;
        this.listview = listview;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Makes the ListView check isEnabled row by row, and every row answers true.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        return soluLists.size();
    }

    @Override
    public Object getItem(int position) {
        return soluLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions and are declared stable.
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
         viewMyHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_choose_answer, null);
            viewHolder = new viewMyHolder();
            viewHolder.img_a = (CheckedTextView) convertView.findViewById(R.id.img_a);
            viewHolder.tv_answer_content = (TextView) convertView.findViewById(R.id.tv_answer_content);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (viewMyHolder) convertView.getTag();

           // Expects a letter, one separator character and the text: "B.Rome" gives subChoose "B"
           // and subOptionDes "Rome". Strings shorter than two characters make substring throw.
           String  subAnsContent = soluLists.get(position).getAnsContent();

        subOptionDes = subAnsContent.substring(2, subAnsContent.length()); //取从位置index到结尾的字符串
        subChoose = subAnsContent.substring(0, 1);     //截取从开始到位置index的字符

         viewHolder.tv_answer_content.setText(subOptionDes);

        // These helpers depend on subChoose set just above, so the parsing must come first.
        updateBackgroundText(position, viewHolder.tv_answer_content);
        updateBackground(position, viewHolder.img_a);
        // A final copy lets the anonymous handler capture the holder, since viewHolder itself is
        // not final.
        final viewMyHolder finalViewHolder = viewHolder;
        viewHolder.img_a.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListneer != null)
                    mOnItemClickListneer.onItemClick(position, finalViewHolder.img_a);
            }
        });
        return convertView;
    }

    /**
     * Replaces any earlier listener; null stops tap forwarding.
     */
    public void setOnItemClickListneer(OnItemClickListneer listneer) {
        this.mOnItemClickListneer = listneer;
    }

    /**
     * A checked row shows choose_bg; an unchecked one shows the image for its letter A to D. Any
     * other letter leaves id 0, getDrawable throws, and the catch keeps the old background.
     */
    public void updateBackground(int position, CheckedTextView checkedTextView) {
        int drawableResID = 0;

        if (listview.isItemChecked(position)) {
            drawableResID = R.mipmap.choose_bg;
        } else {
            if (subChoose.equals("A"))
                drawableResID = R.mipmap.a;
            else if (subChoose.equals("B"))
                drawableResID = R.mipmap.b;
            else if (subChoose.equals("C"))
                drawableResID = R.mipmap.c;
            else if (subChoose.equals("D"))
                drawableResID = R.mipmap.d;
            else
                drawableResID = 0;
        }

        try {
            checkedTextView.setBackground(context.getResources().getDrawable(drawableResID));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checked rows get check_text_bg, and unchecked A to D rows get nocheck_text_bg. Any other
     * letter gives id 0, and the caught exception leaves the color as it was.
     */
    private void updateBackgroundText(int position, TextView Textview) {
        int frontResID = 0;

        if (listview.isItemChecked(position)) {
            frontResID = R.color.check_text_bg;
        } else {
            if (subChoose.equals("A"))
                frontResID = R.color.nocheck_text_bg;
            else if (subChoose.equals("B"))
                frontResID = R.color.nocheck_text_bg;
            else if (subChoose.equals("C"))
                frontResID = R.color.nocheck_text_bg;
            else if (subChoose.equals("D"))
                frontResID = R.color.nocheck_text_bg;
            else
                frontResID = 0;
        }

        try {
            Textview.setTextColor(context.getResources().getColor(frontResID));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    class viewMyHolder {
        TextView tv_answer_content;
       CheckedTextView img_a;
    }
}
