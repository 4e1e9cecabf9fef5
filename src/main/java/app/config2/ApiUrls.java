/*
 * Compile-time constants for the debug switch and the base web and contract addresses.
 */
package app.config2;

/**
 * API URL
 */
public final class ApiUrls {

    /**
     * 是否调试模式，如果为true则代表开启debug
     */
    public static final boolean isDebug = false;

    public final static String h5Url = "https://camih5.vendor.example/";

    public final static String contractUrl = "https://contracts.vendor.example/";
}
