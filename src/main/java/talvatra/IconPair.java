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
        // Tile 0 is the default icon and tile 1 the selected one. Both are fetched once at the
        // requested size and then reused.
        defaultIcon = tiledAsset.getTile(0, requestedDimension);
        selectedIcon = tiledAsset.getTile(1, requestedDimension);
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
