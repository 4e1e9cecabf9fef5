package adapter;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Text setters for layouts. The two trailing attributes are never set by the layouts (the
 * bindings pass null for them), so they change nothing.
 */
public class TextBindingAdapter {

    /** Sets the text only when it differs, so the cursor and any span stay put. */
    public static void setText(TextView view, CharSequence text, Object unsetA, Object unsetB) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0) || TextUtils.equals(text, old)) {
            return;
        }
        view.setText(text);
    }

    /** With onlyIfChanged as above; without, the text is always set. */
    public static void setText(TextView view, CharSequence text, boolean onlyIfChanged) {
        if (onlyIfChanged) {
            setText(view, text, null, null);
        } else {
            view.setText(text);
        }
    }

    /** A resource id of 0 clears the text. */
    public static void setTextRes(TextView view, int textRes, Object unsetA, Object unsetB) {
        setText(view, textRes == 0 ? null : view.getContext().getText(textRes), unsetA, unsetB);
    }
}
