package ua.com.welreto.nodenyagent;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
