package com.apple.mrj;

/**
 * Stand-in for Apple's Mac-only MRJ API: handles the application menu's Quit item.
 */
public interface MRJQuitHandler {
  void handleQuit() throws IllegalStateException;
}
