package app.util.math;

import androidx.annotation.Nullable;

/**
 * {@link Double}类型的解析.<p>
 *
 * 提供了{@link Double#parseDouble}方法的扩展，可以避免抛出{@link NumberFormatException}异常.
 */
public final class DoubleParser {

    /**
     * Throws on any instantiation; only the static methods are meant for use.
     */
    public DoubleParser() {
        throw new AssertionError("no instance");
    }

    /**
     * 解析成double值.<p>
     *
     * 如果入参为null，或者无法解析为double值，则返回0.0.
     *
     * @param str 需要解析的文本
     * @return 解析出来的double值
     */
    public static double parse(@Nullable String str) {
        return parseOrDefault(str, /*默认值*/0.0);
    }

    /**
     * 解析成{@link Double}类型，如果入参为{@code null}或者无法解析，则返回默认值.
     *
     * @param str          需要解析的文本
     * @param defaultValue 默认值
     * @return 解析出来的double值
     */
    public static double parseOrDefault(@Nullable String str, double defaultValue) {
        if (str == null) {
            return defaultValue;
        }

        try {
            // Surrounding whitespace is trimmed and forms like "1e3", "NaN" and "Infinity" parse;
            // "" or "abc" return defaultValue.
            return Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 取消{@link Double}的装箱，默认返回值为0.
     * @param expression 需要取消装箱的{@link Double}对象
     * @return the value of {@code expression} if it is not null; otherwise
     * returns {@code 0}.
     */
    public static double unboxOrZero(@Nullable Double expression) {
        // The int 0 widens to 0.0.
        return unboxOrDefault(expression, 0);
    }

    /**
     * 取消{@link Double}的装箱，默认返回值为{@code defaultValue}.
     *
     * @param expression   需要取消装箱的{@link Double}对象
     * @param defaultValue 默认值
     * @return the value of {@code expression} if it is not null; otherwise
     * returns {@code defaultValue}
     */
    public static double unboxOrDefault(@Nullable Double expression,
                                        double defaultValue) {
        return expression != null ? expression : defaultValue;
    }

}
