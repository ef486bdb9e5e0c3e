/*
 * Thirteen consecutive indexes, from 0 to 12, so the files icon image needs at least thirteen rows
 * of tiles.
 */
package talvatra;

/**
 * Rows of the tiles in the files icon (WindowIcons.getFilesIcon()).
 */
public final class IconTiles {
  public static final int ICON_A = 0;
  public static final int ICON_B = 1;
  public static final int ICON_C = 2;
  public static final int ICON_D = 3;
  public static final int ICON_E = 4;
  public static final int ICON_F = 5;
  public static final int ICON_G = 6;
  public static final int ICON_H = 7;
  public static final int ICON_I = 8;
  public static final int ICON_J = 9;
  public static final int ICON_K = 10;
  public static final int ICON_L = 11;
  public static final int ICON_M = 12;

  /**
   * The private constructor keeps other classes from creating instances.
   */
  private IconTiles() {
  }
}
