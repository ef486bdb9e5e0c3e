package com.apple.mrj;

/**
 * Stand-in for Apple's Mac-only MRJ API: handles the application menu's About item.
 */
public interface MRJAboutHandler {
  void handleAbout();
}
