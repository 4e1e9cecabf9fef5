package app.util.math;

import androidx.annotation.Nullable;

/**
 * 布尔类型的解析.
 *
 * <p/>
 * 提供的方法是{@link Boolean#parseBoolean}方法的扩展，可以避免异常抛出.
 */
public final class BooleanParser {

    /**
     * Throws on any instantiation, including via reflection; only the static methods are meant for
     * use.
     */
    public BooleanParser() {
        throw new AssertionError("no instance");
    }

    /**
     * 解析成布尔值.
     * <p>
     * 如果<code>str</code>为<code>null</code>或者对于布尔值来说无效的，则返回false.
     *
     * @param str 解析成布尔值的字符串
     * @return 若此<code>str</code>的布尔值等于true时返回true.
     * */
    public static boolean parse(@Nullable String str) {
        return parseOrDefault(str, /*默认值*/false);
    }

    /**
     * 解析成Boolean对象，解析失败则返回默认值.
     *
     * @param str          the String containing the Boolean representation to be
     *                     parsed
     * @param defaultValue 默认值
     * @return Boolean对象
     */
    public static boolean parseOrDefault(@Nullable String str,
                                         boolean defaultValue) {
        // The default applies only to null: Boolean.parseBoolean never throws and gives true only
        // for "true" in any letter case, so parseOrDefault("yes", true) returns false.
        if (str == null) {
            return defaultValue;
        }

        try {
            return Boolean.parseBoolean(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 取消{@link Boolean}的装箱，默认值为false.
     *
     * @param expression 需要取消装箱的{@link Boolean}
     * @return 无装箱的布尔值
     */
    public static boolean unboxOrFalse(@Nullable Boolean expression) {
        return unboxOrDefault(expression, false);
    }

    /**
     * 取消{@link Boolean}的装箱，如果{@code expression}为{@code null},则返回默认值.
     *
     * @param expression   需要取消装箱的{@link Boolean}对象
     * @param defaultValue 当{@code expression}为{@code null}的时候使用的默认值
     * @return the value of {@code expression} if it is not null; otherwise
     * returns {@code defaultValue}
     */
    public static boolean unboxOrDefault(@Nullable Boolean expression,
                                         boolean defaultValue) {
        // null yields defaultValue; otherwise the wrapped value is unboxed.
        return expression != null ? expression : defaultValue;
    }

}
