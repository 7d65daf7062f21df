package com.welterex.pockmon.org.junhai;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
