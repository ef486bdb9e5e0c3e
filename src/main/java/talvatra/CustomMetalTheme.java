/*
 * A Metal look-and-feel theme whose six primary and secondary colours and two fonts come from
 * constructor arguments. The focus, text-highlight and menu-selection colours are taken from those
 * primaries or from white. Every text font except the sub-text font returns the control font.
 */
package talvatra;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class CustomMetalTheme extends DefaultMetalTheme {
  private final ColorUIResource[] colors;
  private final String themeName;
  private final FontUIResource controlFont;
  private final FontUIResource subTextFont;


  public CustomMetalTheme(String name, int colors2[], String fontName, int fontStyle, int controlTextSize, int subTextSize) {
    colors = new ColorUIResource[6];
    themeName = name;
    int idx = 0;
    for (int i = 0; i < colors.length; i++) {
      // colors2 is read as consecutive R, G, B triples and needs at least 18 entries. Entries 0 to
      // 2 become primary1 and entries 15 to 17 become secondary3. A shorter array throws
      // ArrayIndexOutOfBoundsException, and a component outside 0 to 255 makes the Color
      // constructor throw IllegalArgumentException.
      colors[i] = new ColorUIResource(colors2[idx++], colors2[idx++], colors2[idx++]);
    }
    // Both fonts share the name and style and differ only in size.
    controlFont = new FontUIResource(fontName, fontStyle, controlTextSize);
    subTextFont = new FontUIResource(fontName, fontStyle, subTextSize);
  }

  public final String getName() {
    return themeName;
  }

  public final ColorUIResource getPrimary1() {
    return colors[0];
  }

  public final ColorUIResource getPrimary2() {
    return colors[1];
  }

  public final ColorUIResource getPrimary3() {
    return colors[2];
  }

  public final ColorUIResource getSecondary1() {
    return colors[3];
  }

  public final ColorUIResource getSecondary2() {
    return colors[4];
  }

  public final ColorUIResource getSecondary3() {
    return colors[5];
  }

  /**
   * Accelerator text on a selected menu item uses the same colour as selected menu text, which is
   * white.
   */
  public final ColorUIResource getAcceleratorSelectedForeground() {
    return getMenuSelectedForeground();
  }

  public final ColorUIResource getFocusColor() {
    return getPrimary1();
  }

  /**
   * Text selection and menu selection backgrounds both use primary2, so changing that entry
   * affects both.
   */
  public final ColorUIResource getTextHighlightColor() {
    return getPrimary2();
  }

  public final ColorUIResource getHighlightedTextColor() {
    return getWhite();
  }

  public final ColorUIResource getMenuSelectedBackground() {
    return getPrimary2();
  }

  public final ColorUIResource getMenuSelectedForeground() {
    return getWhite();
  }

  public final FontUIResource getControlTextFont() {
    return controlFont;
  }

  public final FontUIResource getSystemTextFont() {
    return controlFont;
  }

  public final FontUIResource getUserTextFont() {
    return controlFont;
  }

  public final FontUIResource getMenuTextFont() {
    return controlFont;
  }

  public final FontUIResource getWindowTitleFont() {
    return controlFont;
  }

  public final FontUIResource getSubTextFont() {
    return subTextFont;
  }
}
