package nl.dordanex.free;

public final class BuildConfig {

public final static boolean DEBUG = false;

}
