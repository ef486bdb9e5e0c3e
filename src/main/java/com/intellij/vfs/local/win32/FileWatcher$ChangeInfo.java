package com.intellij.vfs.local.win32;

/**
 * Immutable pair of change type and file path.
 */
public class FileWatcher$ChangeInfo {
  private final int myChangeType;
  private final String myFilePath;

  public FileWatcher$ChangeInfo(int changeType, String filePath) {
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
