/*
 * Shows the options of a finished self-test question as rows of a NoScrollListview, splitting each
 * raw option into a letter and its text. The badge comes from the entity's isSele and isRight
 * values, and the text color from the list's checked state. Each getView stores the parsed values
 * in shared fields before the helpers read them. Right options at positions 0 to 3 set flags that
 * go, on every bind, to the optional Integer callback. Badge taps are forwarded through a listener
 * typed as SelfTextQuestionAdapter's interface.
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
 * 自测结果的列表
 */
public class SelfTextQuestionResultAdapter extends BaseAdapter
{
    private Context context;
    private LayoutInflater mLayoutInflater;
    private List<SelfTextQuestionEntity.MapBean.QsListBean.SoluListBean> soluLists;
    private String subOptionDes,subChoose;
    private NoScrollListview listview;
    /**
     * Per-bind scratch values that getView overwrites for the row being drawn.
     */
    private int isRight;
    /**
     * Flags for the first four options, set to 1 once that option is found right and never reset
     * by this adapter.
     */
    private int isRight1=0,isRight2=0,isRight3=0,isRight4=0;
    /**
     * Held as a String here and compared with "1" after a null check, so a null value counts as
     * not selected.
     */
    private String isSele;

    /**
     * Typed as SelfTextQuestionAdapter.OnItemClickListneer, so callers register that interface,
     * not the one nested in this class.
     */
    private SelfTextQuestionAdapter.OnItemClickListneer mOnItemClickListneer;

    private Integer mIsRight;

    public interface OnItemClickListneer {
        void onItemClick(int pos, CheckedTextView textView);
    }
    /**
     * Named Integer, this callback type shadows java.lang.Integer throughout the class, so
     * mIsRight and setRightS take this interface.
     */
    public interface Integer {
        void right(int pos, int right1, int right2, int right3, int right4);
    }

    public SelfTextQuestionResultAdapter(Context mContext, List<SelfTextQuestionEntity.MapBean.QsListBean.SoluListBean> soluLists, NoScrollListview listview){
        this.context = mContext;
        mLayoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.soluLists = soluLists;
        this.listview = listview;
    }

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

           String  subAnsContent = soluLists.get(position).getAnsContent();

        // Parses "C.Oslo" into text "Oslo" and letter "C"; input shorter than two characters makes
        // substring throw.
        subOptionDes = subAnsContent.substring(2, subAnsContent.length()); //取从位置index到结尾的字符串
        subChoose = subAnsContent.substring(0, 1);     //截取从开始到位置index的字符
        // isRight and isSele must be read before the two helpers below, which decide the badge
        // from them.
        isRight = soluLists.get(position).getIsRight();
        isSele = soluLists.get(position).getIsSele();

         viewHolder.tv_answer_content.setText(subOptionDes);

        updateBackgroundText(position, viewHolder.tv_answer_content);
        updateBackground(position, viewHolder.img_a);

        // Only positions 0 to 3 are tracked; e.g. a right option at position 0 sets isRight1 to 1
        // for all later callbacks.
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
        // Fires on every bind, rebinds included, with the flags known so far, so rows not yet
        // bound still report 0.
        if(mIsRight != null)
            mIsRight.right(position,isRight1,isRight2,isRight3,isRight4);

        // The handler is replaced on each bind, so it reports the position now shown by this row.
        viewHolder.img_a.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnItemClickListneer != null)
                    mOnItemClickListneer.onItemClick(position, viewHolder.img_a);
            }
        });
        return convertView;
    }

    public void setOnItemClickListneer(SelfTextQuestionAdapter.OnItemClickListneer listneer) {
        this.mOnItemClickListneer = listneer;
    }

    /**
     * A selected option shows choose_bg if right and error if wrong; an unselected right option
     * shows choose_bg too, which marks the answer. Otherwise the letter image for A to D is used.
     * Any other letter leaves id 0, and the exception from getDrawable is caught, which keeps the
     * old background.
     */
    public void updateBackground(int position, CheckedTextView checkedTextView) {
        int drawableResID = 0;
        if(isSele!=null &&isSele.equals("1")) {
            if (isRight == 1) {
                drawableResID = R.mipmap.choose_bg;
            } else {
                drawableResID = R.mipmap.error;
            }
        }else
        {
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
     * Checked rows get check_text_bg, and unchecked A to D rows get nocheck_text_bg. Other letters
     * give id 0, and the caught exception leaves the color unchanged.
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
     * Registers the right-answer callback, replacing any earlier one; null turns the reports off.
     */
    public void setRightS(Integer right){
        this.mIsRight = right;
    }
}
