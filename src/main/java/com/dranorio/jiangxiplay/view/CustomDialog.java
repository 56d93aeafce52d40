/*
 * A confirm dialog whose views are built in code in onCreate: an optional title, the content text,
 * and a row of cancel and confirm buttons. setTitle and setPositiveButton only store values, so
 * they must be called before the dialog is first shown, when onCreate reads them. Both buttons
 * report to one listener, which receives the dialog and whether confirm was tapped.
 */
package com.dranorio.jiangxiplay.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Confirm dialog: a title, the content and cancel/confirm buttons; the listener hears which
 * button was tapped.
 */
public class CustomDialog extends Dialog implements View.OnClickListener {

    public interface OnCloseListener {
        /**
         * confirm is false for the cancel button and true for the confirm button. The dialog stays
         * open unless the listener dismisses it.
         */
        void onClick(Dialog dialog, boolean confirm);
    }

    private final String content;
    private final OnCloseListener listener;
    /**
     * Null means the title row is left out entirely.
     */
    private String title;
    /**
     * Null means the confirm button keeps its default label.
     */
    private String positiveName;
    /**
     * Kept as a field so onClick can tell the cancel button from the confirm button.
     */
    private TextView cancelView;

    public CustomDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.listener = listener;
    }

    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // Base padding of 16 dp; for example, density 2 gives 32 px.
        int pad = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        // The content has top padding of its own, so without a title it still sits away from the
        // top edge.
        if (title != null) {
            TextView titleView = text(context, title, 18, Color.BLACK);
            titleView.setPadding(pad, pad, pad, 0);
            root.addView(titleView);
        }
        TextView contentView = text(context, content, 15, Color.DKGRAY);
        contentView.setPadding(pad, pad, pad, pad);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = text(context, "取消", 16, Color.GRAY);
        TextView confirmView = text(context, positiveName == null ? "确定" : positiveName, 16, 0xFF2D8CF0);
        for (TextView button : new TextView[]{cancelView, confirmView}) {
            // Each button gets three quarters of the base padding above and below; with 32 px that
            // is 24 px.
            button.setPadding(0, pad * 3 / 4, 0, pad * 3 / 4);
            button.setOnClickListener(this);
            // Width 0 with weight 1 splits the row evenly, so each button takes half.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);

        // The dialog content is fixed at 280 dp wide, and its height follows the content.
        setContentView(root, new ViewGroup.LayoutParams((int) (280 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        setCanceledOnTouchOutside(false);
    }

    private static TextView text(Context context, String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons use this listener, so any view other than the cancel button means
        // confirm. listener must not be null.
        listener.onClick(this, v != cancelView);
    }
}
