/*
 * Hands out status icons by asking one shared IconTiler, built from the files icon, for tile 0
 * combined with a per-status IconTiles constant. The unchanged and latest icons share a tile. The
 * location icon is the only one that comes from IconState instead of the tiler.
 */
package talvatra;

import javax.swing.Icon;

final public class StatusIcons {
	/**
	 * Created once when the class loads and shared by every getter, so each call asks the same
	 * tiler.
	 */
	final private static IconTiler iconPainter = new IconTiler(WindowIcons.getFilesIcon(), 12, 12, 0);

	public static final Icon getObstructedIcon() {
		return iconPainter.getTile(0, IconTiles.ICON_I);
	}

	public static final Icon getIncompleteIcon() {
		return iconPainter.getTile(0, IconTiles.ICON_D);
	}

	public static final Icon getConflictIcon() {
		return iconPainter.getTile(0, IconTiles.ICON_C);
	}

	public static final Icon getMissingIcon() {
		return iconPainter.getTile(0, IconTiles.ICON_B);
	}

	public static final Icon getUnversionedIcon() {
		return iconPainter.getTile(0, IconTiles.ICON_F);
	}

	public static final Icon getRemovedIcon() {
		return iconPainter.getTile(0, IconTiles.ICON_E);
	}

	public static final Icon getAddedIcon() {
		return iconPainter.getTile(0, IconTiles.ICON_A);
	}

	public static final Icon getCopiedIcon() {
		return iconPainter.getTile(0, IconTiles.ICON_J);
	}

	public static final Icon getHistoryScheduledIcon() {
		return iconPainter.getTile(0, IconTiles.ICON_G);
	}

	public static final Icon getModifiedIcon() {
		return iconPainter.getTile(0, IconTiles.ICON_H);
	}

	public static final Icon getUnchangedIcon() {
		return iconPainter.getTile(0, IconTiles.ICON_K);
	}

	/**
	 * The remote "Latest" state shares the tile of an unchanged file.
	 */
	public static final Icon getLatestIcon() {
		return iconPainter.getTile(0, IconTiles.ICON_K);
	}

	/**
	 * A repository location in the TMate tree is shown as a plain directory.
	 */
	public static final Icon getLocationIcon() {
		return IconState.NORMAL.getIcon(false, false);
	}

	public static final Icon getIgnoredIcon() {
		return iconPainter.getTile(0, IconTiles.ICON_L);
	}

	public static final Icon getRepositoryOnlyIcon() {
		return iconPainter.getTile(0, IconTiles.ICON_M);
	}
}
