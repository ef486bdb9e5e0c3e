package talvatra;

import java.awt.Font;

/**
 * Metal theme built from six RGB triples, with Tahoma as the default font.
 */
public final class WindowsXpTheme extends CustomMetalTheme
{
  // RGB triples of the theme colors
  private static final int[] colors =
    {
      0, 0, 0,
      85, 115, 170,
      172, 210, 248,
      128, 128, 128,
      165, 163, 151,
      236, 233, 216
    };

  public WindowsXpTheme()
  {
    this("Tahoma");
  }

  public WindowsXpTheme(final String p_fontName)
  {
    // Passes Font.PLAIN and the sizes 12 and 11 to the CustomMetalTheme constructor.
    super("Windows XP", colors, p_fontName, Font.PLAIN, 12, 11);
  }
}
