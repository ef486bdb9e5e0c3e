/*
 * Property handler that classifies a group of files as all text or all binary from their property
 * values. For each file, the caller first feeds the value through handleProperty(File, ...) and
 * then calls accumulate(). accumulate() maps the value with FileType.fromMimeType and records
 * which kinds were seen. URL and revision callbacks are ignored.
 */
package talvatra;

import java.io.File;

import org.tmatesoft.svn.core.SVNPropertyValue;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.ISVNPropertyHandler;
import org.tmatesoft.svn.core.wc.SVNPropertyData;

public final class PropertyStyleDetector implements ISVNPropertyHandler {
  private boolean sawTrue;
  
  private boolean sawFalse;
  
  private String pendingValue;
  
  public final void handleProperty(File file, SVNPropertyData data) {
    this.pendingValue = SVNPropertyValue.getPropertyAsString(data.getValue());
  }
  
  public final void handleProperty(SVNURL url, SVNPropertyData data) {}
  
  public final void handleProperty(long version, SVNPropertyData data) {}
  
  public final FileType getResult() {
    // Returns null when nothing was classified or both kinds appeared; for example, one TEXT and
    // one BINARY file give null.
    if (this.sawTrue == this.sawFalse)
      return null; 
    if (this.sawTrue)
      return FileType.TEXT; 
    return FileType.BINARY;
  }
  
  public final boolean accumulate() {
    FileType value = FileType.fromMimeType(this.pendingValue);
    this.sawTrue |= (value == FileType.TEXT);
    this.sawFalse |= (value == FileType.BINARY);
    // Clearing the pending value keeps one file's value from being counted again for the next
    // file.
    this.pendingValue = null;
    // Returns false once both kinds have been seen, since later files cannot change the mixed
    // result.
    if (this.sawTrue && this.sawFalse)
      return false; 
    return true;
  }
}
