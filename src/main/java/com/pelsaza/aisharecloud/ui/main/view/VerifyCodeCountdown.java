/*
 * Drives a resend countdown on a TextView. start() disables clicks and runs a CountDownTimer that
 * writes the remaining seconds on each tick, then restores clickability and finishText at the end.
 * Both events are also forwarded to the optional listener.
 */
package com.pelsaza.aisharecloud.ui.main.view;

import android.os.CountDownTimer;
import android.widget.TextView;

public class VerifyCodeCountdown {

    private TextView textView;

    private CountDownTimer timer;

    private CountDownListener listener;

    public VerifyCodeCountdown(TextView textView, String finishText,int seconds, int interval) {

        this.textView = textView;

        // With seconds 60 and interval 1, the timer runs 60000 ms and ticks every 990 ms.
        timer = new CountDownTimer(seconds * 1000, interval * 1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 15 ms before dividing keeps a tick that arrives slightly under a whole
                // second, such as 59990 ms, showing 60 rather than 59.
                textView.setText("重新获取(" + ((millisUntilFinished + 15) / 1000) + ")秒");
                if (listener != null) {
                    listener.onTick();
                }
            }

            @Override
            public void onFinish() {
                textView.setClickable(true);
                textView.setText(finishText);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    /**
     * The same listener receives both onTick and onFinish; callbacks read the field each time, so
     * it can be set after construction.
     */
    public void setOnFinishListener(CountDownListener listener) {
        this.listener = listener;
    }

    public void start() {
        textView.setClickable(false);
        timer.start();
    }

    public interface CountDownListener {
        public void onTick();

        public void onFinish();
    }

}
