/*
 * Builds the account field from a calling-code label and an edit box, switching between phone mode
 * (label shown, phone keyboard) and email mode (label hidden, email keyboard). The calling code is
 * kept without its plus sign and shown with one; tapping the label is left to a listener that
 * picks a country. Every text change is passed on to one listener.
 */
package com.dorratec.accountcoreui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratec.accountcoreui.R;

/**
 * The account field: a phone number after its country calling code (tap the code to choose
 * another), or an email address.
 */
public class MeNameView extends LinearLayout {

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    private final TextView codeView;
    private final EditText nameView;
    /**
     * Kept without the plus sign; setCountryCode adds it only for display.
     */
    private String countryCode = "86";
    private OnTextChangedListener textListener;

    public MeNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        codeView = new TextView(context);
        nameView = new EditText(context);
        addView(codeView);
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        nameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textListener != null) {
                    textListener.onTextChanged(s.toString());
                }
            }
        });
        // Run from the constructor so the label reads "+86" from the start, and the field opens in
        // email mode.
        setCountryCode(countryCode);
        setShowCode(false);
    }

    /** Phone mode shows the country code and takes digits; email mode hides it. */
    public void setShowCode(boolean show) {
        codeView.setVisibility(show ? VISIBLE : GONE);
        // The email variation is combined with TYPE_CLASS_TEXT because an input variation has
        // effect only together with its class.
        nameView.setInputType(show ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        nameView.setHint(show ? R.string.me_input_phone : R.string.me_input_email);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String code) {
        // Null becomes an empty code, so the label then shows just "+".
        countryCode = code == null ? "" : code;
        codeView.setText("+" + countryCode);
    }

    public String getName() {
        // Leading and trailing spaces are dropped before the name is used.
        return nameView.getText().toString().trim();
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    /** A bound account is shown, not edited. */
    public void setEditable(boolean editable) {
        // Only the edit box is disabled; the calling-code label still takes taps.
        nameView.setEnabled(editable);
    }

    public void setOnTextChangedListener(OnTextChangedListener listener) {
        textListener = listener;
    }

    public void setOnCountryChooseListener(View.OnClickListener listener) {
        // The listener goes on the label, so a tap on "+86" opens the country choice.
        codeView.setOnClickListener(listener);
    }
}
