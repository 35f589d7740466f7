package com.beltetec.lordofwar.aw;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
