package talvatra;

import java.util.List;

/**
 * What is selected below the revisions of a directory log: the changed directory and the changed
 * files (CommitInfo) in it.
 */
public final class LocationSelection {
  public final LogNode directory;
  public final List files;

  public LocationSelection(LogNode directory, List files) {
    this.directory = directory;
    this.files = files;
  }
}
