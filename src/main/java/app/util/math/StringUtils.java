package app.util.math;

import androidx.annotation.Nullable;

/**
 * 常用字符串处理函数
 */
public final class StringUtils {

    public StringUtils() {
        throw new AssertionError("no instance");
    }

    /**
     * 等值比较，a,b为null则返回true.
     *
     * @param a 字符串a
     * @param b 字符串b
     * @return a,b为null则返回true
     */
    public static boolean equal(@Nullable final String a, @Nullable final String b) {
        // Case-sensitive; exactly one null gives false.
        if (a == null && b == null) {
            return true;
        }
        return a != null && a.equals(b);
    }

    /**
     * 判断字符串是否为空字符串 {@linkplain String#isEmpty()}
     *
     * @param str 要判断的字符串
     * @return {@code true}: 是<br> {@code false}: 否
     */
    public static boolean isNullOrEmpty(String str) {
        // Only "" counts as empty; " " returns false.
        return str == null || str.isEmpty();
    }

}
