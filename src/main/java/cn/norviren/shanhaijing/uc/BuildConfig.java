package cn.norviren.shanhaijing.uc;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
