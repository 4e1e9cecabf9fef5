/*
 * Builds a numeric code field and a hidden "get code" button in one row. Text watchers pass every
 * change to one listener and a complete six-digit code to another. Binding the click callback
 * shows the button; a tap first asks the verification listener, then runs the captcha through a
 * verifier made on the first tap and reused afterwards. The countdown locks the button for 60
 * seconds after a code is sent.
 */
package com.dorratec.accountcoreui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratec.accountcoreui.R;

/**
 * The code field with its "get code" button: a tap checks the form (the verification listener),
 * runs the captcha, and hands its result to the listener that sends the code.
 */
public class MeGetCodeView extends LinearLayout {

    public interface VerificationListener {
        boolean verify();
    }

    private final EditText codeView;
    private final TextView getCodeView;
    /**
     * Runs on getCodeView, so during the countdown the button shows the seconds left in place of
     * its text.
     */
    private final CountDown countDown;
    /** Codes have six digits; the last one typed ends the input. */
    private static final int CODE_LENGTH = 6;

    private MeNameView.OnTextChangedListener textListener;
    private MeNameView.OnTextChangedListener inputEndListener;
    private VerificationListener verificationListener;
    private GeetestVerifier verifier;

    public MeGetCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        codeView = new EditText(context);
        codeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        codeView.setHint(R.string.me_input_code);
        getCodeView = new TextView(context);
        getCodeView.setText(R.string.me_get_code);
        // Shown once a screen binds it; a screen with its own get-code control leaves it hidden.
        getCodeView.setVisibility(GONE);
        addView(codeView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(getCodeView);
        countDown = new CountDown(getCodeView, 60);
        codeView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textListener != null) {
                    // Fires on every change, including text set through setCode.
                    textListener.onTextChanged(s.toString());
                }
                // Fires each time the length becomes exactly six, so deleting a seventh digit back
                // to six fires it again.
                if (inputEndListener != null && s.length() == CODE_LENGTH) {
                    inputEndListener.onTextChanged(s.toString());
                }
            }
        });
    }

    /**
     * Call once per screen; each call replaces the click handler and keeps the button visible.
     */
    public void setOnClickGetCodeListener(GeetestVerifier.VerifyCallback callback) {
        getCodeView.setVisibility(VISIBLE);
        getCodeView.setOnClickListener(v -> {
            // A null listener means no check; a false answer stops the tap before any captcha
            // starts.
            if (verificationListener != null && !verificationListener.verify()) {
                return;
            }
            if (verifier == null) {
                verifier = new GeetestVerifier(getContext());
            }
            // The captcha result goes to the callback passed in, which is where the code request
            // is sent.
            verifier.startVerification(callback);
        });
    }

    public void setVerificationListener(VerificationListener listener) {
        verificationListener = listener;
    }

    public void setOnTextChangedListener(MeNameView.OnTextChangedListener listener) {
        textListener = listener;
    }

    public void setOnInputEndListener(MeNameView.OnTextChangedListener listener) {
        inputEndListener = listener;
    }

    public String getCode() {
        // Surrounding spaces are dropped, so " 123456 " comes back as "123456".
        return codeView.getText().toString().trim();
    }

    public void setCode(String code) {
        codeView.setText(code);
    }

    /**
     * Disabling as well as making it unclickable greys the button out; CountDown.stop enables it
     * again, so a countdown that ends undoes a false set here.
     */
    public void setGetCodeClickable(boolean clickable) {
        getCodeView.setClickable(clickable);
        getCodeView.setEnabled(clickable);
    }

    /**
     * Saves the button's current text, disables it and counts 60 seconds; a running countdown is
     * stopped first.
     */
    public void startCountDown() {
        countDown.start();
    }

    public void stopCountDown() {
        countDown.stop();
    }
}
