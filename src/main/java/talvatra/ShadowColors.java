package talvatra;

import java.awt.Color;

public final class ShadowColors {
  public static final Color darkShadow;
  
  public static final Color lightShadow;

  public static final Color ERROR;
  
  static {
    // Only darkShadow, lightShadow and ERROR are stored; the other calls' results are not kept.
    ColorUtils.withAlpha(Color.white, 0);
    ColorUtils.withAlpha(Color.white, 64);
    darkShadow = ColorUtils.withAlpha(Color.black, 0);
    lightShadow = ColorUtils.withAlpha(Color.black, 32);
    ERROR = ColorUtils.withAlpha(Color.black, 64);
  }
}
