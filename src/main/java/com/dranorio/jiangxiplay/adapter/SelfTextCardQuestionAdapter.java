/*
 * Renders the answer options of one question as rows of a NoScrollListview, each with a letter
 * badge and the option text split off from the raw answer string. Every getView parses its option
 * into the shared fields subOptionDes, subChoose, isRight and isSele. updateBackground and
 * updateBackgroundText read those fields, so they must run after the parsing in the same call.
 * Right options at positions 0 to 3 set flags that are passed to the optional Integer callback on
 * every bind. Taps on the badge go to OnItemClickListneer with the position and the badge view.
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
import com.dranorio.jiangxiplay.entity.WaitResultEntity;
import com.dranorio.jiangxiplay.view.NoScrollListview;

import java.util.List;

/**
 * 答题的选项
 */
public class SelfTextCardQuestionAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<WaitResultEntity.MapBean.QslistBean.SoluListBean> soluLists;
    /**
     * Scratch values overwritten by each getView for the row being bound; they only hold that
     * row's data until the next bind.
     */
    private String subOptionDes,subChoose;
    private NoScrollListview listview;
    /**
     * One flag for each of the first four options, set to 1 when that option is right and never
     * set back to 0 by this adapter.
     */
    private int isRight1=0,isRight2=0,isRight3=0,isRight4=0;

    private int isRight,isSele;

    private Integer mIsRight;

    private OnItemClickListneer mOnItemClickListneer;
    public interface OnItemClickListneer {
        void onItemClick(int pos, CheckedTextView textView);
    }
    /**
     * Named Integer, this nested interface shadows java.lang.Integer inside the class, so mIsRight
     * and setRightS refer to this callback type.
     */
    public interface Integer {
        void right(int pos, int right1, int right2, int right3, int right4);
    }

    public SelfTextCardQuestionAdapter(Context mContext, List<WaitResultEntity.MapBean.QslistBean.SoluListBean> soluLists, NoScrollListview listview){
        this.context = mContext;
        mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.soluLists = soluLists;
        this.listview = listview;
    }

    /**
     * Returning false tells the ListView to ask isEnabled per row, and isEnabled answers true for
     * every row.
     */
    @Override
    public boolean areAllItemsEnabled() {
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
        // Ids are positions, declared stable.
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final viewMyHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_choose_answer, null);
            viewHolder = new viewMyHolder();
            viewHolder.img_a = (CheckedTextView) convertView.findViewById(R.id.img_a);
            viewHolder.tv_answer_content = (TextView) convertView.findViewById(R.id.tv_answer_content);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (viewMyHolder) convertView.getTag();

           // The raw option is expected as a letter, one separator character, then the text:
           // "A.Paris" gives subChoose "A" and subOptionDes "Paris". A string shorter than two
           // characters makes substring throw.
           String  subAnsContent = soluLists.get(position).getAnsContent();
           isRight = soluLists.get(position).getIsRight();
           isSele = soluLists.get(position).getIsSele();

            subOptionDes = subAnsContent.substring(2, subAnsContent.length()); //取从位置index到结尾的字符串
            subChoose = subAnsContent.substring(0, 1);     //截取从开始到位置index的字符

         viewHolder.tv_answer_content.setText(subOptionDes);

        // Both helpers read the fields parsed just above, so they must stay after the parsing.
        updateBackgroundText(position, viewHolder.tv_answer_content);
        updateBackground(position, viewHolder.img_a);

        // Only positions 0 to 3 are tracked; e.g. when the option at position 2 is right, isRight3
        // becomes 1 and every later callback carries it.
        if(position == 0){
            if(isRight == 1){
                isRight1 =1;
            }
        }else if(position == 1){
            if(isRight == 1){
                isRight2 =1;
            }
        }else if(position == 2){
            if(isRight == 1){
                isRight3 =1;
            }
        }else if(position == 3){
            if(isRight == 1){
                isRight4 =1;
            }
        }
        // Fires on every bind, including rebinds while scrolling, with the flags gathered so far,
        // so early calls can show 0 for options whose rows are not yet bound.
        if(mIsRight != null)
        mIsRight.right(position,isRight1,isRight2,isRight3,isRight4);


        // The handler is replaced on each bind, so the position it reports matches the row's
        // current option.
        viewHolder.img_a.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListneer != null)
                    mOnItemClickListneer.onItemClick(position, viewHolder.img_a);
            }
        });
        return convertView;
    }

    public void setOnItemClickListneer(OnItemClickListneer listneer) {
        this.mOnItemClickListneer = listneer;
    }

    /**
     * Chooses the badge: a selected option shows choose_bg if right and error if not; an
     * unselected right option also shows choose_bg; otherwise the letter image for A to D. Any
     * other letter leaves id 0, getDrawable throws, and the catch leaves the previous background
     * in place.
     */
    public void updateBackground(int position, CheckedTextView checkedTextView) {
        int drawableResID = 0;

        if(isSele ==1) {

            if (isRight == 1) {
                drawableResID = R.mipmap.choose_bg;
            } else {
                drawableResID = R.mipmap.error;
            }
        }else {
            if (isRight == 1) {
                drawableResID = R.mipmap.choose_bg;
            }else {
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
        }

        try {
            checkedTextView.setBackground(context.getResources().getDrawable(drawableResID));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text color follows the list's checked state: check_text_bg when checked, nocheck_text_bg for
     * letters A to D otherwise. Any other letter gives id 0, and the exception from getColor is
     * caught, which leaves the color unchanged.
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
    /**
     * Registers the right-answer callback, replacing any earlier one; null stops the reports.
     */
    public void setRightS(Integer right){
        this.mIsRight = right;
    }
}
