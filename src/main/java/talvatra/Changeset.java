package talvatra;

import com.intellij.vfs.local.win32.FileWatcher;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The files changed below one watched root since the last clear. It is shared by every
 * registration of the root and counts them.
 */
public final class Changeset {
  public final File rootFile;

  /**
   * True while the file watcher observes the root, so the recorded changes are complete.
   */
  public boolean needsRefresh;

  private final Set changedFiles = new PathSet();
  private final Set ignoredDirectories = new HashSet();
  private int registrations;

  public Changeset(File rootFile) {
    this.rootFile = rootFile;
  }

  public final synchronized void acquire() {
    registrations++;
  }

  /**
   * Returns true when the last registration is gone.
   */
  public final synchronized boolean release() {
    registrations--;
    return registrations <= 0;
  }

  /**
   * Changes below a directory of the root are dropped while it is marked, and recorded again
   * once it is unmarked.
   */
  public final synchronized void cancel(RefreshState directory, boolean ignore) {
    File file = new File(rootFile, directory.path);
    if (ignore) {
      ignoredDirectories.add(file);
    } else {
      ignoredDirectories.remove(file);
    }
  }

  /**
   * Keeps the changed file when it lies below the root and below no ignored directory.
   */
  public final synchronized void recordChange(FileWatcher.ChangeInfo change) {
    File file = new File(change.getFilePath());
    if (!isBelow(file, rootFile)) {
      return;
    }
    for (Iterator it = ignoredDirectories.iterator(); it.hasNext();) {
      if (isBelow(file, (File) it.next())) {
        return;
      }
    }
    changedFiles.add(file);
  }

  public final synchronized Set snapshot() {
    Set copy = new PathSet();
    copy.addAll(changedFiles);
    return copy;
  }

  public final synchronized void clear() {
    changedFiles.clear();
  }

  private static boolean isBelow(File file, File directory) {
    String path = FileUtils.normalizeCase(file.getAbsolutePath());
    String prefix = FileUtils.normalizeCase(directory.getAbsolutePath());
    return path.equals(prefix) || path.startsWith(FileUtils.withTrailingSeparator(prefix));
  }
}
