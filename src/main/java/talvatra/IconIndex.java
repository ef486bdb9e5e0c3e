/*
 * Eighteen int constants, running from 0 to 17 with no gap, name the row of each state's tile. The
 * tile image therefore needs at least 18 rows.
 */
package talvatra;

/**
 * Rows of the tiles in the directories icon (WindowIcons.getDirectoriesIcon()), one per IconState.
 */
public final class IconIndex {
  public static final int NORMAL = 0;
  public static final int IGNORED = 1;
  public static final int CONFLICT = 2;
  public static final int MISSING = 3;
  public static final int UNVERSIONED = 4;
  public static final int INHERITED_MODIFIED = 5;
  public static final int MODIFIED = 6;
  public static final int ADDED = 7;
  public static final int REMOVED = 8;
  public static final int REMOVED_OTHER = 9;
  public static final int HISTORY_SCHEDULED = 10;
  public static final int OBSTRUCTED = 11;
  public static final int INCOMPLETE = 12;
  public static final int NORMAL_ROOT = 13;
  public static final int INHERITED_MODIFIED_ROOT = 14;
  public static final int MODIFIED_ROOT = 15;
  public static final int IGNORED_ROOT = 16;
  public static final int REMOTE = 17;

  /**
   * Because the constructor is private, no code outside the class can create an instance. The
   * class serves only to hold its constants.
   */
  private IconIndex() {
  }
}
