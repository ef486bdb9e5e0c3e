/*
 * Loads the compare window's six action icons once, from images under a common resource prefix,
 * and hands out the shared instances through static getters.
 */
package talvatra;

import javax.swing.Icon;

/**
 * Icons of the compare window's actions.
 */
public final class DiffIcons {

	/**
	 * Every icon path is built from this prefix, so moving the image folder means changing only
	 * this value.
	 */
	private static final String imagePrefix = "/images/diff/";

	/**
	 * Loaded during static initialization, before any getter can run; each getter returns the same
	 * Icon object on every call.
	 */
	private static final Icon previousIcon = SwingUtils.loadIcon(imagePrefix + "previous.png");
	private static final Icon nextIcon = SwingUtils.loadIcon(imagePrefix + "next.png");
	private static final Icon takeIcon = SwingUtils.loadIcon(imagePrefix + "take.png");
	private static final Icon takeOffIcon = SwingUtils.loadIcon(imagePrefix + "take-off.png");
	private static final Icon discardIcon = SwingUtils.loadIcon(imagePrefix + "discard.png");
	private static final Icon copyLeftIcon = SwingUtils.loadIcon(imagePrefix + "copy-left.png");

	public static final Icon getPreviousIcon() {
		return previousIcon;
	}

	public static final Icon getNextIcon() {
		return nextIcon;
	}

	public static final Icon getTakeIcon() {
		return takeIcon;
	}

	public static final Icon getTakeOffIcon() {
		return takeOffIcon;
	}

	public static final Icon getDiscardIcon() {
		return discardIcon;
	}

	public static final Icon getCopyLeftIcon() {
		return copyLeftIcon;
	}
}
