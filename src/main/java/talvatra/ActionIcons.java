package talvatra;

import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Icons of the list editing actions.
 */
public final class ActionIcons {
  private static final String imagePrefix = "/images/";

  public static final Icon MOVE_DOWN = loadImage("move-down.png");

  public static final Icon refresh = loadImage("delete.png");

  private ActionIcons() {
  }

  /**
   * A missing image is fatal, as in {@link CompareIcons}.
   */
  private static ImageIcon loadImage(String imageName) {
    try {
      return SwingUtils.loadIcon(imagePrefix + imageName);
    }
    catch (MissingResourceException e) {
      Preconditions.logException(e);
      System.exit(1);
      return null;
    }
  }
}
