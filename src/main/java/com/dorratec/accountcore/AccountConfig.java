package com.dorratec.accountcore;

import account.AccountManager2;
import platformauth.PlatformAuth;
import thirdauth.ThirdLoginHandler;

/**
 * How the account screens behave in this app. MainApplication sets the region, the account type
 * and {@link #configured} once at start; the screens read the rest.
 */
public final class AccountConfig {
    private static final AccountConfig INSTANCE = new AccountConfig();

    public static volatile boolean configured;
    public static volatile AccountType accountType = AccountType.ACCOUNT_TYPE_STA_CAM;
    /** Smaller margins on the sign-in page. */
    public static boolean compactLayout;

    private static volatile boolean oversea;
    private static boolean darkTheme;
    private static boolean detailedTips;
    private static boolean liteMode;
    private static boolean setPassMode;
    private static boolean staticBackground = true;
    private static boolean visitorMode;

    private AccountConfig() {
    }

    public static AccountConfig getInstance() {
        return INSTANCE;
    }

    public static void setOversea(boolean isOversea) {
        oversea = isOversea;
    }

    public static boolean isDarkMode() {
        return darkTheme;
    }

    public static boolean isDarkTheme() {
        return darkTheme;
    }

    public static boolean isDetailedTipsEnabled() {
        return detailedTips;
    }

    public static boolean isLiteMode() {
        return liteMode;
    }

    public static boolean isSetPassMode() {
        return setPassMode;
    }

    public static boolean isStaticBackground() {
        return staticBackground;
    }

    public static boolean isVisitorMode() {
        return visitorMode;
    }

    public static boolean isLoggedIn() {
        return AccountManager2.getInstance().isLoggedIn();
    }

    /**
     * The handler third-party sign-in goes through: the platforms' sign-in SDKs.
     */
    public static ThirdLoginHandler getThirdLoginMode() {
        return PlatformAuth.INSTANCE;
    }

    /** The handler binding a third-party account goes through, the sign-in one. */
    public static ThirdLoginHandler getThirdBindExtra() {
        return getThirdLoginMode();
    }

    public enum AccountType {
        ACCOUNT_TYPE_STA_CAM
    }
}
