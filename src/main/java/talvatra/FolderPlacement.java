/*
 * Fixed set of three placement choices, each with a stored value string and a display label
 * returned by getName. store and load persist a choice by its value string through a preference
 * store, and load maps the string back to the matching constant.
 */
package talvatra;

public final class FolderPlacement implements Named {
  public static final FolderPlacement DIRECT = new FolderPlacement("direct", "Directly into the above directory");
  public static final FolderPlacement SUBDIRECTORY = new FolderPlacement("subdirectory", FormLabel.withColon("Into subdirectory"));
  public static final FolderPlacement REPOSITORY_RELATIVE = new FolderPlacement("repository-relative", "Relative to repository root");

  private final String value;

  private final String label;

  private FolderPlacement(String value, String label) {
    this.value = value;
    this.label = label;
  }

  public final String getName() {
    return label;
  }

  public static final void store(DataWriter hu, String s, FolderPlacement fs) throws AppException {
    // A null placement is written as null.
    hu.putString(s, fs != null ? fs.value : null);
  }

  public static final FolderPlacement load(PreferenceSource p, String s, FolderPlacement fs) throws AppException {
    String stored;

    // The default's value is passed as the fallback, and a null result from getString makes load
    // return null.
    if ((stored = p.getString(s, fs != null ? fs.value : null)) == null) {
      return null;
    }

    if (FolderPlacement.DIRECT.value.equals(stored)) {
      return FolderPlacement.DIRECT;
    }

    if (FolderPlacement.SUBDIRECTORY.value.equals(stored)) {
      return FolderPlacement.SUBDIRECTORY;
    }

    if (FolderPlacement.REPOSITORY_RELATIVE.value.equals(stored)) {
      return FolderPlacement.REPOSITORY_RELATIVE;
    }

    // Any string matching none of the three values raises an AppException carrying that string.
    throw new AppException(stored);
  }
}
