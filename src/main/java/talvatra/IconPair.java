package talvatra;

import javax.swing.Icon;

/**
 * A pair of icons for the default and the selected state.
 */
public final class IconPair
{
    // Attributes ----------------------------------------------------------------------------------

    private final Icon defaultIcon;
    private final Icon selectedIcon;

    // Constructors --------------------------------------------------------------------------------

    /**
     * Creates an icon pair from the two first icons in the given tiler asset.
     */
    public IconPair(int requestedDimension, IconTiler tiledAsset)
    {
        // Tile 0 is the default icon and tile 1 the selected one, both in the first row. Both are
        // fetched once and then reused.
        defaultIcon = tiledAsset.getTile(0, 0);
        selectedIcon = tiledAsset.getTile(1, 0);
    }

    // Property implementation ---------------------------------------------------------------------

    public final Icon getIcon(boolean selected)
    {
        if (selected) {
            return selectedIcon;
        }
        else {
            return defaultIcon;
        }
    }
}
