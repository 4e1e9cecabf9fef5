package app.config2;

public final class BuildConfig {

    public final static String applicationId = "com.example.stacam";

    public final static String flavor = "yyb";

    public final static String buildType = "release";

    public final static String versionName = "1.1.25";

    public final static int versionCode = 93;

    public final static boolean debug = false;

    public final static boolean enableAnalytics = true;

    public final static boolean useMockData = false;
}
