/*
 * Creates Android InputFilter lambdas that run the typed or pasted text through
 * PatternUtils.filter with a compiled pattern. Each lambda ignores the start, end and destination
 * arguments and filters the whole source. Whatever filter returns goes back to the framework,
 * which uses a non-null result in place of the inserted text.
 */
package app.ui.text;

import android.text.InputFilter;
import android.text.Spanned;

import com.dorratec.common.util.PatternUtils;

import java.util.regex.Pattern;

/**
 * Provide customizable text {@link InputFilter} instances
 */
public class TextFilters {
    public static CharSequence filterWithPattern(Pattern pattern, CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return PatternUtils.filter(source.toString(), pattern);
    }

    public static InputFilter createFilter(String regExp) {
        var pattern = PatternUtils.compile(regExp);
        return (source, start, end, dest, dstart, dend) -> PatternUtils.filter(source.toString(), pattern);
    }

    public static InputFilter fromPattern(Pattern pattern) {
        return (source, start, end, dest, dstart, dend) -> PatternUtils.filter(source.toString(), pattern);
    }

    public static InputFilter createSpecialCharFilter() {
        // The pattern is compiled once here and captured by the returned filter, as in
        // createFilter, rather than on every edit.
        var pattern = PatternUtils.compile("[`~!@#$%^&*()+=|_{}\\[\\]':;',\\\\.<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]");
        return (source, start, end, dest, dstart, dend) -> {
            String input = source.toString();
            String output = PatternUtils.filter(input, pattern);
            return output;
        };
    }
}
