package talvatra;

import java.io.File;

import org.tmatesoft.svn.core.SVNPropertyValue;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.ISVNPropertyHandler;
import org.tmatesoft.svn.core.wc.SVNPropertyData;

/**
 * Collects the value of one property across files and tells whether all files agree on it.
 */
public final class PropertyCapture implements ISVNPropertyHandler {
  /**
   * The value all files read so far share; null also for a missing property.
   */
  public String expectedValue;

  private String currentValue;
  private boolean started;

  public final void handleProperty(File file, SVNPropertyData data) {
    currentValue = SVNPropertyValue.getPropertyAsString(data.getValue());
  }

  public final void handleProperty(SVNURL url, SVNPropertyData data) {
  }

  public final void handleProperty(long revision, SVNPropertyData data) {
  }

  /**
   * Call once per file, after reading it. The first file sets the expected value; a file with
   * another value clears it and returns false.
   */
  public final boolean matchValue() {
    String value = currentValue;
    currentValue = null;
    if (!started) {
      started = true;
      expectedValue = value;
      return true;
    }
    if (Comparators.equalsNullSafe((Object)expectedValue, (Object)value)) {
      return true;
    }
    expectedValue = null;
    return false;
  }
}
