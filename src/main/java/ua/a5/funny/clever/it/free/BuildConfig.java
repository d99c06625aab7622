package ua.a5.funny.clever.it.free;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
