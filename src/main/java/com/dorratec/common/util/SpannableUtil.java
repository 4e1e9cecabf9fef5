/*
 * Marks one SpannableString and returns it: a ClickableSpan draws the link in the given colour and
 * passes taps to the listener, and an optional StyleSpan makes it bold. All three public methods
 * share one body, and the first two never add bold.
 */
package com.dorratec.common.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Coloured, clickable links inside a text. Each call adds one link over the first place the
 * link text appears, on top of the spans of the given SpannableString (or of the plain text
 * when it is null).
 */
public class SpannableUtil {

    public static SpannableString addClickableSpan(SpannableString base, String text, String link,
                                                   int color, boolean underline, View.OnClickListener listener) {
        return addClickableSpanWithOptions(base, text, link, color, underline, false, listener);
    }

    public static SpannableString buildLinkSpan(SpannableString base, String text, String link,
                                                int color, boolean underline, View.OnClickListener listener) {
        return addClickableSpanWithOptions(base, text, link, color, underline, false, listener);
    }

    public static SpannableString addClickableSpanWithOptions(SpannableString base, String text, String link,
                                                              int color, boolean underline, boolean bold,
                                                              View.OnClickListener listener) {
        // A given base is marked and returned as it is, and text is then only searched, so text
        // must match the base's characters for the offsets to land right.
        SpannableString span = base != null ? base : new SpannableString(text);
        int start = text.indexOf(link);
        // When the link isn't found, the span comes back unmarked.
        if (start < 0) return span;
        // For the text "Read the Terms" and the link "Terms", start is 9 and end is 14.
        int end = start + link.length();
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // With no listener, the link still looks like a link but a tap does nothing.
                if (listener != null) listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(underline);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
