/*
 * Draws the answer options of one collected exercise as list rows, with the option text and a
 * marker background chosen from whether the option was selected and whether it is correct. getView
 * splits ansContent into a leading letter and a description and stores the letter in the shared
 * subChoose field. Both update methods then read that field, so they have to follow the split for
 * the same row. Correct options among the first four positions are recorded as flags and passed to
 * a registered callback.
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
import com.dranorio.jiangxiplay.entity.XiTiCollectionCardEntity;
import com.dranorio.jiangxiplay.view.NoScrollListview;

import java.util.List;

public class XiTiCardAdapter extends BaseAdapter {
    private Context context;
    private List<XiTiCollectionCardEntity.MapBean.CollListBean.SoluListBean> soluLists;
    private LayoutInflater mLayoutInflater;
    /**
     * There is one flag for each position from 0 to 3. A flag becomes 1 once a correct option is
     * drawn at that position, and this class never sets it back to 0.
     */
    private int isRight1 = 0;
    private int isRight2 = 0;
    private int isRight3 = 0;
    private int isRight4 = 0;
    private StringBuffer sb = new StringBuffer();
    private String subOptionDes;
    /**
     * These hold only the values of the row that getView drew most recently.
     */
    private String subChoose;
    private Integer mIsRight;
    private NoScrollListview listview;


    public XiTiCardAdapter(Context context, List<XiTiCollectionCardEntity.MapBean.CollListBean.SoluListBean> soluLists, NoScrollListview listview) {
        this.context = context;
        mLayoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.soluLists = soluLists;
        this.listview = listview;
    }

    @Override
    public boolean hasStableIds() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewMyHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_choose_answer, null);
            holder = new viewMyHolder();
            holder.img_a = (CheckedTextView) convertView.findViewById(R.id.img_a);
            holder.tv_answer_content = (TextView) convertView.findViewById(R.id.tv_answer_content);
            convertView.setTag(holder);
        } else {
            holder = (viewMyHolder) convertView.getTag();
        }
        final int isRight = soluLists.get(position).getIsRight();
        String ansContent = soluLists.get(position).getAnsContent();
        subOptionDes = ansContent.substring(2, ansContent.length());
        subChoose = ansContent.substring(0, 1);
        holder.tv_answer_content.setText(subOptionDes);
        final int isSef = soluLists.get(position).getIsSele();
        updateBackgroundText(position, holder.tv_answer_content);
        updateBackground(position, holder.img_a, isSef, isRight);
        // Positions past 3 have no flag. For example, if the correct option is at position 1 and
        // rows 0 and 1 have been drawn, the callback receives (1, 0, 1, 0, 0), and it does so
        // again on every redraw.
        if (position == 0) {
            if (isRight == 1)
                isRight1 = 1;
        } else if (position == 1) {
            if (isRight == 1)
                isRight2 = 1;
        } else if (position == 2) {
            if (isRight == 1)
                isRight3 = 1;
        } else if (position == 3) {
            if (isRight == 1)
                isRight4 = 1;
        }
        if (mIsRight != null) {
            mIsRight.right(position, isRight1, isRight2, isRight3, isRight4);
        }
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Inside this class, Integer refers to this callback interface and not to java.lang.Integer.
     */
    public interface Integer {
        void right(int position, int isRight1, int isRight2, int isRight3, int isRight4);
    }

    public void setRight(Integer isRight) {
        mIsRight = isRight;
    }

    /**
     * A correct option always gets choose_bg, and a selected wrong option gets error. An
     * unselected wrong option shows the image a to d that matches subChoose, and any other letter
     * clears the background.
     */
    public void updateBackground(int position, View mImageView, int isSef, int isRight) {
        int res = R.mipmap.choose_bg;
        if (isSef == 1) {
            if (isRight == 1) {
                res = R.mipmap.choose_bg;//选中并且回答对了就为选中背景
            } else {
                res = R.mipmap.error;//选中并且回答错了就为错误背景
            }
        } else {
            if (isRight == 1) {
                res = R.mipmap.choose_bg;//未选中的正确答案也为选中背景
            } else {
                if ("A".equals(subChoose)) {
                    res = R.mipmap.a;
                } else if ("B".equals(subChoose)) {
                    res = R.mipmap.b;
                } else if ("C".equals(subChoose)) {
                    res = R.mipmap.c;
                } else if ("D".equals(subChoose)) {
                    res = R.mipmap.d;
                } else {
                    res = 0;
                }
            }
        }
        mImageView.setBackgroundDrawable(res != 0 ? context.getResources().getDrawable(res) : null);
    }

    /**
     * Checked rows get check_text_bg, and unchecked rows with a letter from A to D get
     * nocheck_text_bg. For any other letter the color is left unchanged, so a recycled row keeps
     * the color of the row it last showed.
     */
    private void updateBackgroundText(int position, TextView textView) {
        boolean isCheck = listview.isItemChecked(position);
        int textColorId = R.color.nocheck_text_bg;
        if (isCheck) {
            textColorId = R.color.check_text_bg;
        } else {
            if (!"A".equals(subChoose) && !"B".equals(subChoose) && !"C".equals(subChoose) && !"D".equals(subChoose)) { //设置文字颜色
                textColorId = 0;
            }
        }
        if (textColorId != 0)
            textView.setTextColor(context.getResources().getColor(textColorId));
    }

    class viewMyHolder {
        CheckedTextView img_a;
        TextView tv_answer_content;
    }
}
