package com.bravavan.flashlight;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
