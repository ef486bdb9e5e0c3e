/*
 * Custom Metal theme that passes a fixed int table, a font name with a built-in default, plain
 * style, and the values 12 and 11 to CustomMetalTheme.
 */
package talvatra;

import java.awt.Font;

public final class WindowsFont extends CustomMetalTheme {
  public WindowsFont() {
    this("Tahoma");
  }

  public WindowsFont(String fontName) {
    super("Windows 2000", widths, fontName, Font.PLAIN, 12, 11);
  }

  private static final int[] widths =
          {
            0, 0, 0, 0x55, 0x73, 0xaa, 0xac, 0xd2, 0xf8,
            0x80, 0x80, 0x80, 0x94, 0x90, 0x8c, 0xd4, 0xd0,
            0xc8
          };

}
