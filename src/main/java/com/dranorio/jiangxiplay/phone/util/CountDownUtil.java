/*
 * Drives the button with an Android CountDownTimer that is built fresh on each start(), so the
 * duration and colours are read only at that moment. The setters return this for chaining and only
 * affect the next start(). setOnClickListener wires start() to run after the caller's own handler
 * on every tap.
 */
package com.dranorio.jiangxiplay.phone.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranorio.jiangxiplay.R;

/**
 * Counts down on the "get code" button: it shows the seconds left and cannot be tapped until the
 * time is up; then the listener given handles the next tap, which starts a new countdown.
 */
public class CountDownUtil {

    private final TextView textView;
    private final LinearLayout background;
    private final Context context;
    /**
     * Default of 60 * 1000 = 60,000 ms, that is 60 seconds.
     */
    private long countDownMillis = 60 * 1000;
    /**
     * Zero means unset: start and finish then skip the colour change, since a valid resource id is
     * never 0.
     */
    private int enableColorRes;
    private int unableColorRes;
    /**
     * The live timer, kept so the next start() can cancel it.
     */
    private CountDownTimer timer;

    public CountDownUtil(TextView textView, LinearLayout background, Context context) {
        this.textView = textView;
        this.background = background;
        this.context = context;
    }

    /**
     * Read only when start() builds the next timer; a running countdown keeps its old length.
     */
    public CountDownUtil setCountDownMillis(long millis) {
        countDownMillis = millis;
        return this;
    }

    /** Text colours (resource ids) while the button can be tapped and while counting down. */
    public CountDownUtil setCountDownColor(int enableColorRes, int unableColorRes) {
        this.enableColorRes = enableColorRes;
        this.unableColorRes = unableColorRes;
        return this;
    }

    public CountDownUtil setOnClickListener(final View.OnClickListener listener) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener runs first, while the button is still enabled; start()
                // then disables it.
                listener.onClick(v);
                start();
            }
        });
        return this;
    }

    public CountDownUtil start() {
        // Cancelling the old timer stops two timers from writing to the same text view.
        if (timer != null) {
            timer.cancel();
        }
        // Disabled at once, so a second tap cannot arrive before the first tick.
        textView.setEnabled(false);
        if (unableColorRes != 0) {
            textView.setTextColor(ContextCompat.getColor(context, unableColorRes));
        }
        // Ticks every 1000 ms over the countDownMillis value held now.
        timer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 59,400 ms left gives (59400 + 999) / 1000 = 60, so
                // any leftover fraction still counts as a full second.
                textView.setText((millisUntilFinished + 999) / 1000 + "秒后可再次发送");
            }

            @Override
            public void onFinish() {
                // Re-enabling here is what lets the wrapped listener fire again and start a new
                // round.
                textView.setEnabled(true);
                textView.setText("重新获取验证码");
                if (enableColorRes != 0) {
                    textView.setTextColor(ContextCompat.getColor(context, enableColorRes));
                }
                // The background is set only here, when the countdown ends.
                background.setBackgroundResource(R.mipmap.yzm_icon);
            }
        };
        timer.start();
        return this;
    }
}
