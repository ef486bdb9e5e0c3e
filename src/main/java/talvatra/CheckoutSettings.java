package talvatra;

import java.util.List;

/**
 * Defaults of the check-out wizard: the recently used local directories and where the checked-out
 * project is placed.
 */
public final class CheckoutSettings implements PreferenceValue {

  private final RecentList paths = new RecentList();
  public FolderPlacement selectedType = FolderPlacement.SUBDIRECTORY;

  /**
   * Most recent first.
   */
  public final List getUrls() {
    return this.paths.getItems();
  }

  public final FolderPlacement getDefaultType() {
    return this.selectedType;
  }

  public final void setPath(String path) {
    this.paths.add(path, 10);
  }

  public final void writeTo(DataWriter writer) throws AppException {
    this.paths.save("paths", writer);
    FolderPlacement.store(writer, "placement", this.selectedType);
  }

  public final void readFrom(PreferenceSource reader) throws AppException {
    this.paths.load("paths", reader);
    this.selectedType = FolderPlacement.load(reader, "placement", this.selectedType);
  }
}
