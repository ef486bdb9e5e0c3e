/*
 * Fixed set of file states. At construction each one cuts four icons from one tiled icon: default,
 * alternate, selected and selected-alternate. getIcon picks one of the four from its two flags,
 * and toString returns the state's label.
 */
package talvatra;

import javax.swing.Icon;

public final class IconState {
  /**
   * Static fields initialize in textual order, so this field must stay above the constants; moved
   * below them, the constructors would read null.
   */
  private static final IconTiler iconLoader = new IconTiler(WindowIcons.getDirectoriesIcon(), 16, 16, 0);

  // Static

  public static final IconState NORMAL = new IconState("normal", IconIndex.NORMAL);
  public static final IconState IGNORED = new IconState("ignored", IconIndex.IGNORED);
  public static final IconState CONFLICT = new IconState("conflict", IconIndex.CONFLICT);
  public static final IconState MISSING = new IconState("missing", IconIndex.MISSING);
  public static final IconState UNVERSIONED = new IconState("unversioned", IconIndex.UNVERSIONED);
  public static final IconState INHERITED_MODIFIED = new IconState("inherited modified", IconIndex.INHERITED_MODIFIED);
  public static final IconState MODIFIED = new IconState("modified", IconIndex.MODIFIED);
  public static final IconState ADDED = new IconState("added", IconIndex.ADDED);
  public static final IconState REMOVED = new IconState("removed", IconIndex.REMOVED);
  /**
   * This shares the label "removed" with REMOVED, so toString does not tell the two apart; they
   * differ only by icon index.
   */
  public static final IconState REMOVED_OTHER = new IconState("removed", IconIndex.REMOVED_OTHER);
  public static final IconState HISTORY_SCHEDULED = new IconState("historyScheduled", IconIndex.HISTORY_SCHEDULED);
  public static final IconState OBSTRUCTED = new IconState("obstructed", IconIndex.OBSTRUCTED);
  public static final IconState INCOMPLETE = new IconState("incomplete", IconIndex.INCOMPLETE);

  public static final IconState NORMAL_ROOT = new IconState("normal/root", IconIndex.NORMAL_ROOT);
  public static final IconState INHERITED_MODIFIED_ROOT = new IconState("inherited modified/root", IconIndex.INHERITED_MODIFIED_ROOT);
  public static final IconState MODIFIED_ROOT = new IconState("modified/root", IconIndex.MODIFIED_ROOT);
  public static final IconState IGNORED_ROOT = new IconState("ignored/root", IconIndex.IGNORED_ROOT);

  public static final IconState REMOTE = new IconState("remote", IconIndex.REMOTE);

  // Data members

  private final Icon iconDefault;
  private final Icon iconAlternate;
  private final Icon iconSelected;
  private final Icon iconSelectedAlternate;

  private final String label;

  // Setup

  private IconState(String label, int index) {
    // The first getTile argument, 0 to 3, picks the variant and index picks the state, so
    // MODIFIED's selected icon is getTile(2, IconIndex.MODIFIED).
    this.iconDefault = iconLoader.getTile(0, index);
    this.iconAlternate = iconLoader.getTile(1, index);
    this.iconSelected = iconLoader.getTile(2, index);
    this.iconSelectedAlternate = iconLoader.getTile(3, index);

    this.label = label;
  }

  // Public

  public final String toString() { return label; }

  public final Icon getIcon(boolean alternate, boolean selected) {
    // Selected and alternate give iconSelectedAlternate; selected alone gives iconSelected;
    // alternate alone gives iconAlternate; neither gives iconDefault.
    if (selected) {
      return alternate ? iconSelectedAlternate : iconSelected;
    } else {
      return alternate ? iconAlternate : iconDefault;
    }
  }
}
