// Stand-in for Apple's Mac-only MRJ application-menu API, which no registry serves.
package com.apple.mrj;

/** Called when the user chooses Quit from the Mac application menu. */
public interface MRJQuitHandler {
    void handleQuit();
}
