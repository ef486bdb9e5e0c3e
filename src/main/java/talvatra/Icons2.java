package talvatra;

import javax.swing.Icon;

/**
 * Icon getters that cut tiles from the shared files icon. The single IconTiler is built once when
 * the class loads. Every getter passes 0 as the first argument and differs only in its IconTiles
 * constant.
 */
final public class Icons2 {
	final private static IconTiler iconPainter = new IconTiler(Icons3.getFilesIcon(), 12, 12, 0);

	public static final Icon getIconI() {
		return iconPainter.getTile(0, IconTiles.ICON_I);
	}

	public static final Icon getIconD() {
		return iconPainter.getTile(0, IconTiles.ICON_D);
	}

	public static final Icon getIconC() {
		return iconPainter.getTile(0, IconTiles.ICON_C);
	}

	public static final Icon getIconB() {
		return iconPainter.getTile(0, IconTiles.ICON_B);
	}

	public static final Icon getIconF() {
		return iconPainter.getTile(0, IconTiles.ICON_F);
	}

	public static final Icon getIconE() {
		return iconPainter.getTile(0, IconTiles.ICON_E);
	}

	public static final Icon getIconA() {
		return iconPainter.getTile(0, IconTiles.ICON_A);
	}

	public static final Icon getIconJ() {
		return iconPainter.getTile(0, IconTiles.ICON_J);
	}

	public static final Icon getIconG() {
		return iconPainter.getTile(0, IconTiles.ICON_G);
	}

	public static final Icon getIconH() {
		return iconPainter.getTile(0, IconTiles.ICON_H);
	}

	public static final Icon getIconK() {
		return iconPainter.getTile(0, IconTiles.ICON_K);
	}

	public static final Icon getIconL() {
		return iconPainter.getTile(0, IconTiles.ICON_L);
	}

	public static final Icon getIconM() {
		return iconPainter.getTile(0, IconTiles.ICON_M);
	}
}
