/*
 * Parses float and int strings, returning zero or a caller-given default instead of throwing on
 * bad or null input.
 */
package app.bytes;

public final class NumberParser {
    public static float parseFloatOrZero(String floatString) {
        float result = 0;
        try {
            // Float.parseFloat throws NullPointerException for null, hence that catch beside
            // NumberFormatException; leading and trailing whitespace is accepted.
            result = Float.parseFloat(floatString);
        } catch (NumberFormatException | NullPointerException e) {
            // 如果发生异常，result保持为0
        }
        return result;
    }

    public static float parseFloatOr(String floatString, float defaultValue) {
        try {
            return Float.parseFloat(floatString);
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

    public static int parseIntOrZero(String intString) {
        int result = 0;
        try {
            // Integer.parseInt rejects decimals, whitespace and values outside the int range, so
            // "1.5", " 7" and "3000000000" all yield 0 here.
            result = Integer.parseInt(intString);
        } catch (NumberFormatException | NullPointerException e) {
            // 如果发生异常，result保持为0
        }
        return result;
    }


    public static int parseIntOr(String intString, int defaultValue) {
        try {
            return Integer.parseInt(intString);
        } catch (NumberFormatException | NullPointerException e) {
            return defaultValue;
        }
    }

}
