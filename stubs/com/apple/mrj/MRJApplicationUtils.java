// Stand-in for Apple's Mac-only MRJ application-menu API, which no registry serves.
// It keeps the registered handlers; off a Mac nothing calls them.
package com.apple.mrj;

public final class MRJApplicationUtils {
    private static MRJQuitHandler quitHandler;
    private static MRJAboutHandler aboutHandler;

    private MRJApplicationUtils() {
    }

    public static void registerQuitHandler(MRJQuitHandler handler) {
        quitHandler = handler;
    }

    public static void registerAboutHandler(MRJAboutHandler handler) {
        aboutHandler = handler;
    }
}
