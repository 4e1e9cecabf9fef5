package bottomlist;

import android.content.res.ColorStateList;

/**
 * One row of a bottom list dialog: its text and the text's colours.
 */
public class BottomListItem {

    public final String text;
    public final ColorStateList textColor;

    public BottomListItem(String text, ColorStateList textColor) {
        this.text = text;
        this.textColor = textColor;
    }

    public BottomListItem(String text, int textColor) {
        this(text, ColorStateList.valueOf(textColor));
    }

    public String getText() {
        return text;
    }

    public ColorStateList getTextColor() {
        return textColor;
    }
}
