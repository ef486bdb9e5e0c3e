/*
 * Builds immutable sets of three colors: a base color, a darker variant and a color for the
 * disabled state. The constructor is private, so instances come only from the static factories,
 * and it rejects null for any of the three.
 */
package talvatra;

import java.awt.Color;

final public class ColorScheme {
// a fully transparent color
	private static final Color TRANSPARENT = new Color(0, 0, 0, 0);

	public final Color color;
	public final Color darkColor;
	public final Color disabledColor;

	public static ColorScheme transparent() {
		return new ColorScheme(TRANSPARENT, TRANSPARENT, TRANSPARENT);
	}

	public static ColorScheme ofColor(Color color) {
		return ofColor(color, false);
	}

	/**
	 * The dark color comes from Color.darker(). The disabled color is fully transparent when
	 * disabled is true, and otherwise it repeats the base color.
	 */
	public static ColorScheme ofColor(Color color, boolean disabled) {
		Color colorTemp = color;
		Color darkColorTemp = color.darker();
		Color disabledColorTemp = disabled ? TRANSPARENT : color;

		return new ColorScheme(colorTemp, darkColorTemp, disabledColorTemp);
	}

	private ColorScheme(Color color, Color darkColor, Color disabledColor) {
		Preconditions.checkNotNull(color);
		Preconditions.checkNotNull(darkColor);
		Preconditions.checkNotNull(disabledColor);

		this.color = color;
		this.darkColor = darkColor;
		this.disabledColor = disabledColor;
	}
}
