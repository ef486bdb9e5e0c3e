package talvatra;

import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Icons of the settings for compare operations.
 */
public final class CompareIcons {

	private static final String imagePrefix = "/images/comparesettings/";

	private static final Icon ignoreWhitespaceIcon;

	static {
		ignoreWhitespaceIcon = loadImage("ignore-whitespaces.png");
		// Loaded only so that a missing image fails at startup; the icon itself is discarded.
		loadImage("save.gif");
	}

	private static ImageIcon loadImage(String imageName) {
		try {
			return SwingUtils.loadIcon(imagePrefix + imageName);
		}
		catch (MissingResourceException e) {
			// A missing image is fatal: it is logged and the JVM exits with status 1. The return
			// is there only to satisfy the compiler.
			Preconditions.logException(e);
			System.exit(1);
			return null;
		}
	}


	/**
	 * Returns the icon for the "ignore whitespaces" option.
	 * @return the icon for the "ignore whitespaces" option
	 */
	public static final Icon getIgnoreWhitespaceIcon() {
		return ignoreWhitespaceIcon;
	}

}
