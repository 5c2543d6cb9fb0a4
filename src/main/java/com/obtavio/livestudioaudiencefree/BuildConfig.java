package com.obtavio.livestudioaudiencefree;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
