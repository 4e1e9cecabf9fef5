package app.util.math;

import androidx.annotation.Nullable;

/**
 * {@link Integer}类型的解析.<p>
 *
 * 提供了{@link Integer#parseInt}方法的扩展，可以避免抛出{@link NumberFormatException}异常
 */
public final class IntParser {

    public IntParser() {
        throw new AssertionError("no instance");
    }

    /**
     * 解析成int值整数，如果字符串不能解析成整数，则返回0.
     *
     * @param str 需要解析的文本
     * @return 解析出来的参数，返回int值整数
     */
    public static int parse(@Nullable String str) {
        return parseOrDefault(str, /*默认值*/0);
    }

    /**
     * 解析成{@link Integer}，如果无法解析为整数，则返回默认值.
     *
     * @param str          需要解析的文本
     * @param defaultValue 默认值
     * @return 解析出来的int值
     */
    public static int parseOrDefault(@Nullable String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }

        try {
            // Not trimmed, so " 1" gives defaultValue, as do "1.5" and values past int range such
            // as "2147483648"; "+7" parses to 7.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 取消{@link Integer}对象的装箱，使用默认值0.
     *
     * @param expression Integer对象
     * @return 无装箱的int值，若{@code expression}为null，则返回0.
     */
    public static int unboxOrZero(@Nullable Integer expression) {
        return unboxOrDefault(expression, 0);
    }

    /**
     * 取消{@link Integer}装箱，使用默认值.
     *
     * @param expression   Integer对象
     * @param defaultValue 默认值
     * @return 无装箱的int类型，若{@code expression}为null，则返回{@code defaultValue}.
     */
    public static int unboxOrDefault(@Nullable Integer expression,
                                     int defaultValue) {
        return expression != null ? expression : defaultValue;
    }

}
