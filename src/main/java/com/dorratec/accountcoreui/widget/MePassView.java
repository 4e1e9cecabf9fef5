/*
 * Wraps one masked password edit box, reporting each change of its text to a single listener
 * shared in type with the name field. The hint defaults to a string resource and can be replaced
 * at run time.
 */
package com.dorratec.accountcoreui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dorratec.accountcoreui.R;

/**
 * The password field.
 */
public class MePassView extends FrameLayout {

    private final EditText passView;
    private MeNameView.OnTextChangedListener textListener;

    public MePassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        passView = new EditText(context);
        // The password variation hides the characters as they are typed.
        passView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passView.setHint(R.string.me_input_pass);
        addView(passView);
        passView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including text set through setPass.
                if (textListener != null) {
                    textListener.onTextChanged(s.toString());
                }
            }
        });
    }

    public String getPass() {
        // Not trimmed, unlike the name and code fields, so leading or trailing spaces count as
        // part of the password.
        return passView.getText().toString();
    }

    public void setPass(String pass) {
        passView.setText(pass);
    }

    /**
     * Replaces the default resource hint set in the constructor.
     */
    public void setTextHint(String hint) {
        passView.setHint(hint);
    }

    public void setOnTextChangedListener(MeNameView.OnTextChangedListener listener) {
        textListener = listener;
    }
}
