/*
 * SVNKit property handler that checks whether a working-copy path's property value is "*". It
 * folds these per-path results into starMatch, which becomes null once the results disagree.
 */
package talvatra;

import java.io.File;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNPropertyValue;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.wc.ISVNPropertyHandler;
import org.tmatesoft.svn.core.wc.SVNPropertyData;

public final class StarPropertyHandler implements ISVNPropertyHandler {
  public Boolean starMatch;

  private Boolean currentMatch;


  public final void handleProperty(File path, SVNPropertyData property) throws SVNException {
    currentMatch = Comparators.equalsNullSafe((Object)SVNPropertyValue.getPropertyAsString(property.getValue()), (Object)"*");
  }

  public final void handleProperty(SVNURL url, SVNPropertyData property) throws SVNException {
  }

  public final void handleProperty(long revision, SVNPropertyData property) throws SVNException {
  }

  /**
   * Consumes the pending result, with a missing one counting as false. Example: TRUE sets
   * starMatch to TRUE and returns true; a later FALSE clears starMatch to null and returns false;
   * the call after that adopts its own result again.
   */
  public final boolean updateState() {
    Boolean currentMatch = this.currentMatch != null ? this.currentMatch : Boolean.FALSE;
    this.currentMatch = null;

    if (Comparators.equalsNullSafe((Object)starMatch, (Object)currentMatch)) {
      return true;
    }

    if (starMatch != null) {
      starMatch = null;
      return false;
    }

    starMatch = currentMatch;
    return true;
  }
}
