package com.app.imsafe;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
