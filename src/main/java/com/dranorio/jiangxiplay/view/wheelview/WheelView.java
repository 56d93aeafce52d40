/*
 * A vertical ScrollView that is exactly three rows tall. Empty padding rows above and below the
 * items let the first and last items reach the middle. onScrollChanged maps the scroll offset to
 * selectedIndex, recolours the rows, and notifies the listener. After a touch ends, settleCheck
 * polls until scrolling stops and then snaps to selectedIndex. A scroll offset of selectedIndex *
 * itemHeight puts that item in the middle row.
 */
package com.dranorio.jiangxiplay.view.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll wheel picker: shows the selected item in the middle with one item above and below,
 * and settles on the nearest item when the scrolling stops.
 */
public class WheelView extends ScrollView {

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }

    /**
     * Number of empty rows placed above and below the items; child index = item index + OFFSET.
     */
    private static final int OFFSET = 1;
    private final LinearLayout container;
    private final List<String> items = new ArrayList<>();
    /**
     * Fixed row height of 40 dp in pixels, shared by the rows, the measured height and every
     * scroll calculation.
     */
    private final int itemHeight;
    /**
     * Index into items, not into container's children.
     */
    private int selectedIndex;
    /**
     * Scroll offset seen at the last check; it only changes in onTouchEvent and settleCheck.
     */
    private int lastScrollY;
    private OnItemSelectedListener listener;

    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            // Still moving, for example during a fling: the check runs again in 50 ms until two
            // readings match.
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            // For example, with itemHeight 80 a stop at scrollY 130 gives index round(1.625) = 2
            // in onScrollChanged, so the wheel snaps to 160.
            int target = selectedIndex * itemHeight;
            if (y != target) {
                smoothScrollTo(0, target);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setItems(List<String> list, int initialIndex) {
        items.clear();
        items.addAll(list);
        container.removeAllViews();
        // Empty rows also go through createItem, so they share the row height that the offset
        // maths relies on.
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createItem(""));
        }
        for (String item : items) {
            container.addView(createItem(item));
        }
        for (int i = 0; i < OFFSET; i++) {
            container.addView(createItem(""));
        }
        // initialIndex is clamped into range; with 5 items, 9 becomes 4 and -2 becomes 0.
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(initialIndex, items.size() - 1));
        refreshItems();
        // Scrolling is deferred until after layout, because before the new rows are measured the
        // scroll would be clamped to 0.
        post(new Runnable() {
            @Override
            public void run() {
                // This scroll goes through onScrollChanged, which notifies the listener only if
                // the index differs from selectedIndex.
                scrollTo(0, selectedIndex * itemHeight);
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** The item in the middle, or "" when there are none. */
    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    private TextView createItem(String text) {
        TextView tv = new TextView(getContext());
        // A fixed height per row keeps every row exactly itemHeight tall, as the scroll offsets
        // assume.
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setSingleLine(true);
        tv.setText(text);
        return tv;
    }

    private void refreshItems() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tv = (TextView) container.getChildAt(i);
            // Only the child at selectedIndex + OFFSET, the middle row, is black; the padding rows
            // are grey too, but their text is empty.
            tv.setTextColor(i == selectedIndex + OFFSET ? Color.BLACK : Color.LTGRAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to 2 * OFFSET + 1 rows, three here, whatever the parent offers.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no items there is nothing to select, and the division below would clamp to -1.
        if (items.isEmpty()) {
            return;
        }
        // Rounds to the nearest row and clamps to the item range, so selectedIndex always names a
        // real item.
        int index = Math.max(0, Math.min(Math.round((float) t / itemHeight), items.size() - 1));
        if (index != selectedIndex) {
            // The listener fires only when the index actually changes, including while the wheel
            // is still moving.
            selectedIndex = index;
            refreshItems();
            if (listener != null) {
                listener.onItemSelected(selectedIndex, items.get(selectedIndex));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A fling can keep scrolling after the finger lifts, so the settle check starts from
            // this position instead of snapping at once.
            lastScrollY = getScrollY();
            // Removing any pending check first keeps a single poller running.
            removeCallbacks(settleCheck);
            postDelayed(settleCheck, 50);
        }
        return handled;
    }
}
