/*
 * Adapter for a ListView of answer options, where each row shows an option's text beside a
 * lettered toggle. getView splits each option string into its letter and its content. It then
 * picks the toggle background and the text colour from the letter and from whether the ListView
 * has that position checked. Checked state lives in the ListView, not here. A tap on the toggle
 * reports the position, toggle view, letter and text view to the registered listener, and any
 * change of checked state is left to that caller.
 */
package com.dranorio.jiangxiplay.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.entity.AnswerQuestionEntity;
import com.dranorio.jiangxiplay.view.NoScrollListview;

import java.util.List;

/**
 * 答题选项的adapter
 */
public class AnswerAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListneer mOnItemClickListneer;
    /**
     * The source of checked state for every row; the adapter queries it on each bind.
     */
    private NoScrollListview listview;
    private List<AnswerQuestionEntity.MapBean.QuesAnsListBean.AnswerListBean> mAnswerDataLists;
    /**
     * Scratch fields that getView writes for the row being bound and the two update methods read
     * right after; they hold only the most recently bound row.
     */
    private String subOptionDes;
    private String subChoose;

    public AnswerAdapter(Context context, List<AnswerQuestionEntity.MapBean.QuesAnsListBean.AnswerListBean> MyAnswerDataLists, NoScrollListview listview) {
        this.context = context;
        this.mLayoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mAnswerDataLists = MyAnswerDataLists;
        this.listview = listview;
    }

    @Override
    public int getCount() {
        return mAnswerDataLists.size();
    }


    @Override
    public Object getItem(int position) {
        return mAnswerDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewMyHolder viewMyholder;
        if (convertView == null) {
            // Inflated without a parent, so the layout params of the row's root element are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_choose_answer, null);
            viewMyholder = new viewMyHolder();
            viewMyholder.img_a = (CheckedTextView) convertView.findViewById(R.id.img_a);
            viewMyholder.tvXuanXiang = (LinearLayout) convertView.findViewById(R.id.ll_xuanxiang);
            viewMyholder.tv_answer_content = (TextView) convertView.findViewById(R.id.tv_answer_content);
            convertView.setTag(viewMyholder);
        } else {
            viewMyholder = (viewMyHolder) convertView.getTag();
        }
        AnswerQuestionEntity.MapBean.QuesAnsListBean.AnswerListBean data = mAnswerDataLists.get(position);
        String optionDes = data.getOptionDes();
        // 选项文本形如 "A.内容"：首字符为选项字母，第三个字符起为内容
        subOptionDes = optionDes.substring(2, optionDes.length());
        subChoose = optionDes.substring(0, 1);
        viewMyholder.tv_answer_content.setText(subOptionDes);
        // Both update calls must come after the parsing above, because they read subChoose from
        // the field.
        updateBackgroundText(position, viewMyholder.tv_answer_content);
        updateBackground(position, viewMyholder.img_a);
        final viewMyHolder finalViewMyholde = viewMyholder;
        // Copied into a final local because subChoose is overwritten as other rows bind, and the
        // click must report this row's letter.
        final String rowChoose = subChoose;
        viewMyholder.img_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListneer != null) {
                    // Only the toggle carries the listener; a tap on the option text itself
                    // reports nothing.
                    mOnItemClickListneer.onItemClick(position, finalViewMyholde.img_a, rowChoose, finalViewMyholde.tv_answer_content);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    public void setOnItemClickListneer(OnItemClickListneer onItemClickListneer) {
        this.mOnItemClickListneer = onItemClickListneer;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    public interface OnItemClickListneer {
        void onItemClick(int position, CheckedTextView view, String subChoose, TextView tv_answer_content);
    }

    /**
     * A checked row gets the shared selected image whatever its letter, and an unchecked row gets
     * the image for its letter A to D. Any other letter leaves the id at 0, and getDrawable throws
     * Resources.NotFoundException for it.
     */
    public void updateBackground(int position, View view) {
        boolean isChecked = listview.isItemChecked(position);
        int bgResId = 0;
        if (isChecked) {
            bgResId = R.mipmap.choose_bg;
        } else if (subChoose.equals("A")) {
            bgResId = R.mipmap.a;
        } else if (subChoose.equals("B")) {
            bgResId = R.mipmap.b;
        } else if (subChoose.equals("C")) {
            bgResId = R.mipmap.c;
        } else if (subChoose.equals("D")) {
            bgResId = R.mipmap.d;
        }
        Drawable drawable = context.getResources().getDrawable(bgResId);
        view.setBackgroundDrawable(drawable);
    }

    /**
     * Makes the same choice for the text colour: the checked colour, or else the unchecked colour
     * for A to D. Any other letter also reaches getColor with 0, which throws.
     */
    private void updateBackgroundText(int position, TextView tv_content) {
        boolean isChecked = listview.isItemChecked(position);
        int bgTextResId = 0;
        if (isChecked) {
            bgTextResId = R.color.check_text_bg;
        } else if (subChoose.equals("A") || subChoose.equals("B") || subChoose.equals("C") || subChoose.equals("D")) {
            bgTextResId = R.color.nocheck_text_bg;
        }
        int color = context.getResources().getColor(bgTextResId);
        tv_content.setTextColor(color);
    }


    class viewMyHolder {
        CheckedTextView img_a;
        TextView tv_answer_content;
        LinearLayout tvXuanXiang;
    }
}
