package app.util.math;

import androidx.annotation.Nullable;

/**
 * {@link Float}类型的解析.<p>
 *
 * 提供了{@link Float#parseFloat}方法的扩展，可以避免抛出{@link NumberFormatException}异常.
 */
public final class FloatParser {

    /**
     * Throws on any instantiation; only the static methods are meant for use.
     */
    public FloatParser() {
        throw new AssertionError("no instance");
    }

    /**
     * 解析成float值.
     * <p>
     * 如果入参为null，或者无法解析为float值，则返回0.
     *
     * @param str 需要解析的文本
     * @return 解析出来的float值
     */
    public static float parse(@Nullable String str) {
        return parseOrDefault(str, /*默认值*/0f);
    }

    /**
     * 解析成{@link Float}类型，如果入参为{@code null}或者无法解析，则返回默认值
     *
     * @param str          需要解析的文本
     * @param defaultValue 默认值
     * @return 解析出来的float值
     */
    public static float parseOrDefault(@Nullable String str, float defaultValue) {
        if (str == null) {
            return defaultValue;
        }

        try {
            // Text is rounded to the nearest float, and out-of-range input such as "1e40" becomes
            // Infinity rather than the default; "" returns defaultValue.
            return Float.parseFloat(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 取消{@link Float}的装箱，默认返回值为0。
     *
     * @param expression 需要取消装箱的{@link Float}对象
     * @return 取消装箱后的float值
     */
    public static float unboxOrZero(@Nullable Float expression) {
        return unboxOrDefault(expression, 0);
    }

    /**
     * 取消{@link Float}的装箱，默认返回值为{@code defaultValue}
     *
     * @param expression   需要取消装箱的{@link Float}对象
     * @param defaultValue 默认值
     * @return 取消装箱后的float值
     */
    public static float unboxOrDefault(@Nullable Float expression,
                                       float defaultValue) {
        return expression != null ? expression : defaultValue;
    }

}
