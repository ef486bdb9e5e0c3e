// Stand-in for Apple's Mac-only MRJ application-menu API, which no registry serves.
package com.apple.mrj;

/** Called when the user chooses About from the Mac application menu. */
public interface MRJAboutHandler {
    void handleAbout();
}
