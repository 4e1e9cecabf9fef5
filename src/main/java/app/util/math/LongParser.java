package app.util.math;

import androidx.annotation.Nullable;

/**
 * {@link Long}数值解析.
 * {@link Long#parseLong}方法的扩展，可以避免抛出{@link NumberFormatException}异常.
 */
public final class LongParser {

    public LongParser() {
        throw new AssertionError("no instance");
    }

    /**
     * 解析文本为Long整数. 若无法解析，则返回0
     *
     * @param str 需要解析的文本
     * @return 解析出来的Long类型
     */
    public static Long parse(@Nullable String str) {
        // Returns a boxed Long; parseOrDefault returns null for unparseable text when the default
        // is null.
        return parseOrDefault(str, /*默认值*/0L);
    }

    /**
     * 解析文本为Long整数. 如果无法解析，则返回默认值.
     *
     * @param str          需要解析的文本
     * @param defaultValue 默认值
     * @return {@link Long}
     */
    public static Long parseOrDefault(@Nullable String str, Long defaultValue) {
        try {
            // Values past long range and suffixed text such as "10L" return defaultValue.
            return str == null ? defaultValue : Long.parseLong(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 取消{@link Long}的装箱，默认值为0.
     * @param expression 需要取消装箱的{@link Long}对象，若为null，则返回0.
     * @return 无装箱的Long值，若为{@code null}，则返回0
     */
    public static Long unboxOrZero(@Nullable Long expression) {
        return expression == null ? 0L : expression;
    }

    /**
     * 取消{@link Long}对象的装箱.
     *
     * @param expression   需要取消装箱的{@link Long}对象，若为{@code null}，则返回默认值
     * @param defaultValue 默认值
     * @return 无装箱操作的Long类型
     */
    public static Long unboxOrDefault(@Nullable Long expression,
                                      Long defaultValue) {
        return expression == null ? defaultValue : expression;
    }

}
