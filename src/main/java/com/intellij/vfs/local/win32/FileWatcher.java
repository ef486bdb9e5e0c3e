/*
 * Picks and loads a native change-watcher library when the class is first used, choosing it by
 * Windows version, and records whether loading worked. setup hands a list of directories and a
 * fixed change filter to native code, and stores the returned count in the shared static
 * directoryCount. waitForChange returns null while that count is zero; otherwise it returns the
 * native ChangeInfo array, tracing each entry first. setup must therefore run before waitForChange
 * can return anything, and interrupt is passed straight to native code.
 */
package com.intellij.vfs.local.win32;

import java.util.Vector;

import talvatra.Log;
import talvatra.NativeLibraryLoader;
import talvatra.PlatformInfo;
import talvatra.LogFactory;

public class FileWatcher {
  private static final Log LOG = LogFactory.getLogger("win32.fileWatcher");
  public static final String PROPERTY_WATCHER_DISABLED = "filewatcher.disabled";

  /**
   * Change types carried by ChangeInfo, numbered 1 to 5.
   */
  public static final int FILE_ADDED = 0x00000001;
  public static final int FILE_REMOVED = 0x00000002;
  public static final int FILE_MODIFIED = 0x00000003;
  public static final int FILE_RENAMED_OLD_NAME = 0x00000004;
  public static final int FILE_RENAMED_NEW_NAME = 0x00000005;

  /**
   * Bit flags OR-ed together into FILTER; they are not used on their own anywhere else in this
   * class.
   */
  private static final int FILE_NOTIFY_CHANGE_FILE_NAME  = 0x00000001;
  private static final int FILE_NOTIFY_CHANGE_DIR_NAME   = 0x00000002;
  private static final int FILE_NOTIFY_CHANGE_ATTRIBUTES = 0x00000004;
  private static final int FILE_NOTIFY_CHANGE_LAST_WRITE = 0x00000010;

  /**
   * 0x1 | 0x2 | 0x4 | 0x10 gives 0x17, and every setup call passes this same value to setupImpl.
   */
  private static final int FILTER = FILE_NOTIFY_CHANGE_FILE_NAME |
                                    FILE_NOTIFY_CHANGE_DIR_NAME |
                                    FILE_NOTIFY_CHANGE_ATTRIBUTES |
                                    FILE_NOTIFY_CHANGE_LAST_WRITE;

  /**
   * Public, static and mutable. Only setup writes it here; while it is zero, waitForChange returns
   * null without calling native code.
   */
  public static int directoryCount = 0;
  /**
   * Becomes true only when a loadLibrary call returns without throwing; on any other OS, or on
   * failure, it stays false.
   */
  private static boolean ourIsAvailable;

  static {
    try {
      // NT4 is checked before 2000/XP, and each branch loads a different library; every other
      // platform only logs.
      if (PlatformInfo.isWindowsNt4()) {
        NativeLibraryLoader.getInstance().loadLibrary("FileWatcherNT");
        ourIsAvailable = true;
      }
      else if (PlatformInfo.isWindows2000() || PlatformInfo.isWindowsXp()) {
        NativeLibraryLoader.getInstance().loadLibrary("FileWatcher2K");
        ourIsAvailable = true;
      }
      else {
        LOG.debug("OS does not support native FileWatcher.");
      }
    }
    catch (Throwable t) {
      // Catching Throwable keeps link errors from failing class initialisation, so isAvailable
      // simply reports false.
      LOG.debug("Native FileWatcher failed to load. Message is: " + t.getMessage());
    }
  }

  /**
   * Private, so the class is used only through its static members.
   */
  private FileWatcher() {
  }

  // returns directoriesTracked
  public static int setup(final String[] dirs, final boolean watchRecursive, final Vector dirpaths) {
    // The buffer exists only when trace logging is on. It is passed to setupImpl and logged
    // afterwards only when it is not null.
    final StringBuffer loggerBuffer = LOG.isTraceEnabled() ? new StringBuffer() : null;
    // The native result replaces any earlier count. ourIsAvailable is not checked first.
    directoryCount = setupImpl(dirs, watchRecursive, FILTER, dirpaths, loggerBuffer);
    if (loggerBuffer != null) {
      LOG.trace(loggerBuffer.toString());
    }

    return directoryCount;
  }

  private static native int setupImpl(final String[] dirs, final boolean watchRecursive, final int filter,
                                      final Vector dirpaths, final StringBuffer loggerBuffer);

  public static int getTrackedDirectoriesCount() {
    return directoryCount;
  }

  public static ChangeInfo[] waitForChange() {

    if (directoryCount == 0) {
      return null;
    }

    final ChangeInfo[] list = waitForChangeImpl();
    
    // A null list skips tracing and is returned as it is.
    if (LOG.isTraceEnabled() && (list != null)) {
      for (int i = 0; i < list.length; i++) {
        final ChangeInfo info = list[i];
        final String path = info.getFilePath();
        LOG.trace("i=" + i + " type=" + info.getChangeType() + " file=" + path);
      }
    }

    return list;
  }

  public static native ChangeInfo[] waitForChangeImpl();
  public static native void interrupt();

  public static boolean isAvailable() {
    return ourIsAvailable;
  }

  public static class ChangeInfo {
    private final int myChangeType;
    private final String myFilePath;

    public ChangeInfo(int changeType, String filePath) {
      myChangeType = changeType;
      myFilePath = filePath;
    }

    public int getChangeType() {
      return myChangeType;
    }

    public String getFilePath() {
      return myFilePath;
    }
  }
}
