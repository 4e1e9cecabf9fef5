package com.dorratec.accountcoreui.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts the seconds before another code may be asked for on a "get code" view: while running the
 * view shows the seconds left and takes no clicks; stopped or done, it shows its text again.
 */
public class CountDown {
    private final TextView view;
    private final int seconds;
    private CharSequence text;
    private CountDownTimer timer;

    public CountDown(TextView view, int seconds) {
        this.view = view;
        this.seconds = seconds;
    }

    public void start() {
        stop();
        text = view.getText();
        view.setEnabled(false);
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long left) {
                view.setText((left + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                stop();
            }
        }.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            view.setText(text);
            view.setEnabled(true);
        }
    }
}
