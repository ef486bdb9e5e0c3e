/*
 * Each getter checks its static field and calls loadImage only while that field is null. It then
 * returns the same Icon on every later call. The two IconPair getters cut their image into 16 by
 * 16 tiles through an IconTiler. loadImage is shared by every getter, so an image that cannot be
 * found ends the process on the first request for it.
 */
package talvatra;

import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Icons of the dialogs, menus and buttons, loaded from /images/ when first asked for.
 */
public final class Icons {
  /**
   * The prefix is joined to the bare file name with no separator added, so "add.png" is requested
   * as "/images/add.png".
   */
  private static final String imagePrefix = "/images/";

  private static Icon addIcon;
  private static Icon defaultIcon;
  private static Icon readIcon;
  private static Icon unreadIcon;
  private static Icon questionIcon;
  private static Icon warningIcon;
  private static Icon menuIcon;
  private static Icon browseIcon;
  private static Icon noTargetIcon;
  private static Icon optionsIcon;
  private static Icon switchIcon;
  private static IconPair normalIcons;
  private static IconPair highlightedIcons;

  private Icons() {
  }

  /**
   * A missing image is fatal, as in {@link CompareIcons}.
   */
  private static ImageIcon loadImage(String imageName) {
    // A missing image is reported by SwingUtils.loadIcon as a MissingResourceException, which the
    // catch below handles.
    try {
      return SwingUtils.loadIcon(imagePrefix + imageName);
    }
    catch (MissingResourceException e) {
      Preconditions.logException(e);
      // The exception is logged before the process exits with status 1, so the log shows which
      // image was absent.
      System.exit(1);
      // System.exit does not return normally, so this line only satisfies the compiler's need for
      // a return value.
      return null;
    }
  }

  public static final Icon getAddIcon() {
    // The null check means the file is read once. Later calls return the cached instance.
    if (addIcon == null) addIcon = loadImage("add.png");
    return addIcon;
  }

  public static final Icon getDefault() {
    if (defaultIcon == null) defaultIcon = loadImage("default.png");
    return defaultIcon;
  }

  public static final Icon getReadIcon() {
    if (readIcon == null) readIcon = loadImage("read.png");
    return readIcon;
  }

  public static final Icon getUnreadIcon() {
    if (unreadIcon == null) unreadIcon = loadImage("unread.png");
    return unreadIcon;
  }

  public static final Icon getQuestionIcon() {
    if (questionIcon == null) questionIcon = loadImage("question.png");
    return questionIcon;
  }

  public static final Icon getWarningIcon() {
    if (warningIcon == null) warningIcon = loadImage("warning.png");
    return warningIcon;
  }

  public static final Icon menuIcon() {
    if (menuIcon == null) menuIcon = loadImage("menu.png");
    return menuIcon;
  }

  public static final Icon getBrowseIcon() {
    if (browseIcon == null) browseIcon = loadImage("browse.png");
    return browseIcon;
  }

  public static final Icon getNoTargetIcon() {
    if (noTargetIcon == null) noTargetIcon = loadImage("no-target.png");
    return noTargetIcon;
  }

  public static final Icon getOptionsIcon() {
    if (optionsIcon == null) optionsIcon = loadImage("options.png");
    return optionsIcon;
  }

  public static final Icon getSwitchIcon() {
    if (switchIcon == null) switchIcon = loadImage("switch.png");
    return switchIcon;
  }

  /**
   * Tile 0 is the folder, tile 1 the file.
   */
  public static final IconPair getNormalIcons() {
    // The tiles are 16 pixels square with no gap, so tile (column, row) starts at pixel (16 ×
    // column, 16 × row); tile 1 in row 0 starts at x = 16.
    if (normalIcons == null) normalIcons = new IconPair(16, new IconTiler(loadImage("nodes.png"), 16, 16, 0));
    return normalIcons;
  }

  public static final IconPair getHighlightedIcons() {
    // This uses the same 16 by 16, gap-free tile layout as getNormalIcons, but cuts the tiles from
    // the highlighted image.
    if (highlightedIcons == null) highlightedIcons = new IconPair(16, new IconTiler(loadImage("nodes-highlighted.png"), 16, 16, 0));
    return highlightedIcons;
  }
}
