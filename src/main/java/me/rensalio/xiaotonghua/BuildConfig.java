package me.rensalio.xiaotonghua;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.example.xiaotonghua.tablet";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "tablet";
    public static final int VERSION_CODE = 5;
    public static final String VERSION_NAME = "1.0.3";
    public static final boolean IS_TABLET = true;
}
