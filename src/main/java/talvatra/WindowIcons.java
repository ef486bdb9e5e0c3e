package talvatra;

import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.Icon;

/**
 * Icons of the main window, the log and compare windows and the splash screen, loaded from
 * /images/ when first asked for.
 */
public final class WindowIcons {
  private static final String imagePrefix = "/images/";

  private static final Map icons = new HashMap();

  private WindowIcons() {
  }

  /**
   * Each image is loaded once. A missing image is fatal, as in {@link Icons}.
   */
  private static synchronized Icon getIcon(String imageName) {
    Icon icon = (Icon) icons.get(imageName);
    if (icon == null) {
      try {
        icon = SwingUtils.loadIcon(imagePrefix + imageName);
      }
      catch (MissingResourceException e) {
        Preconditions.logException(e);
        System.exit(1);
      }
      icons.put(imageName, icon);
    }
    return icon;
  }

  public static final Icon getAnnotateIcon() { return getIcon("annotate.png"); }
  public static final Icon getChangeReportIcon() { return getIcon("change-report.png"); }
  public static final Icon getCompareIcon() { return getIcon("compare.png"); }
  public static final Icon getLockIcon() { return getIcon("lock.png"); }
  public static final Icon getLogIcon() { return getIcon("log.png"); }
  public static final Icon getRevertIcon() { return getIcon("revert.png"); }
  public static final Icon getSaveIcon() { return getIcon("save.png"); }
  public static final Icon getTransactionIcon() { return getIcon("transaction.png"); }
  public static final Icon getUpdateIcon() { return getIcon("update.png"); }
  public static final Icon getRepositoryRootIcon() { return getIcon("repository-root.png"); }
  public static final Icon getRepositoryRootErrorIcon() { return getIcon("repository-root-error.png"); }
  public static final Icon getOutputInProgressIcon() { return getIcon("output-in-progress.png"); }
  public static final Icon getOutputSuccessIcon() { return getIcon("output-success.png"); }
  public static final Icon getOutputFailureIcon() { return getIcon("output-failure.png"); }
  public static final Icon getSmallClearIcon() { return getIcon("small-clear.png"); }
  public static final Icon getSmallViewIgnoredIcon() { return getIcon("small-view-ignored.png"); }
  public static final Icon getSmallViewRecursiveIcon() { return getIcon("small-view-recursive.png"); }
  public static final Icon getSmallViewUnchangedIcon() { return getIcon("small-view-unchanged.png"); }
  public static final Icon getSplashIcon() { return getIcon("splash.png"); }

  /**
   * Tiles of 16x16 pixels: one column per variant, one row per IconIndex.
   */
  public static final Icon getDirectoriesIcon() { return getIcon("directories.png"); }

  /**
   * Tiles of 12x12 pixels: one row per IconTiles constant.
   */
  public static final Icon getFilesIcon() { return getIcon("files.png"); }
}
