package com.obrotra.offline.dictionary.english.all_language;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.obrotra.offline.dictionary.english.all_language";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 19;
    public static final String VERSION_NAME = "3.0.9.6";
}
