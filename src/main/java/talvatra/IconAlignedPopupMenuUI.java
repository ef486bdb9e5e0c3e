/*
 * Installs a vertical menu layout whose every size query and layout pass first calls
 * updateIconWidths, so the padding icons are refreshed before Swing measures or places any item.
 * updateIconWidths walks the popup's children twice. The first pass finds the widest real icon
 * among plain menu items. The second gives every plain item that has no icon, or only padding, one
 * shared new EmptyIcon built from that width. Check box and radio items are neither measured nor
 * padded.
 */
package talvatra;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.LookAndFeel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.DefaultMenuLayout;

/**
 * Popup menu UI that pads plain menu items without an icon with an empty icon
 * as wide as the widest icon, so that all item texts are aligned.
 */
public final class IconAlignedPopupMenuUI extends BasePopupMenuUI {

    public static final ComponentUI createUI(final JComponent c) {
        return new IconAlignedPopupMenuUI();
    }

    public final void installDefaults() {
        // The custom layout only replaces a missing or look-and-feel supplied layout, so a layout
        // set by application code is kept.
        if ((this.popupMenu.getLayout() == null)
                || (this.popupMenu.getLayout() instanceof UIResource)) {
            this.popupMenu.setLayout(new DefaultMenuLayout(this.popupMenu,
                    BoxLayout.Y_AXIS) {
                // The add and remove overrides only delegate; the four size and layout methods
                // below are the ones that add the icon update.
                public final void addLayoutComponent(Component comp,
                        Object constraints) {
                    super.addLayoutComponent(comp, constraints);
                }

                public final void removeLayoutComponent(Component comp) {
                    super.removeLayoutComponent(comp);
                }

                public final Dimension preferredLayoutSize(Container target) {
                    IconAlignedPopupMenuUI.this.updateIconWidths();

                    return super.preferredLayoutSize(target);
                }

                public final void layoutContainer(Container target) {
                    IconAlignedPopupMenuUI.this.updateIconWidths();
                    super.layoutContainer(target);
                }

                public final Dimension maximumLayoutSize(Container target) {
                    IconAlignedPopupMenuUI.this.updateIconWidths();
                    return super.maximumLayoutSize(target);
                }

                public final Dimension minimumLayoutSize(Container target) {
                    IconAlignedPopupMenuUI.this.updateIconWidths();
                    return super.minimumLayoutSize(target);
                }
            });
        }

        // Opacity, border, colors and font are reapplied from the look-and-feel keys on every
        // install, whichever layout was kept.
        this.popupMenu.setOpaque(true);

        LookAndFeel.installBorder(this.popupMenu, "PopupMenu.border");
        LookAndFeel.installColorsAndFont(this.popupMenu,
                "PopupMenu.background", "PopupMenu.foreground",
                "PopupMenu.font");
    }

    private void updateIconWidths() {
        Component[] servers = this.popupMenu.getComponents();

        // Starting at 6 gives padding of at least 6 pixels even when no item has a real icon; with
        // icons 16 and 12 wide the result is 16.
        int maxWidth = 6;

        // find the maximum icon width

        for (int i = 0; i < servers.length; ++i) {
            Component server = servers[i];

            if (isPlainMenuItem(server)) {
                JMenuItem item = (JMenuItem) server;
                Icon icon = item.getIcon();

                // Padding from an earlier pass is skipped, so the width can shrink again once a
                // wide real icon is removed.
                if ((icon != null) && !(icon instanceof EmptyIcon)) {
                    maxWidth = Math.max(maxWidth, icon.getIconWidth());
                }
            }
        }

        // set all icons to the maximum icon width

        EmptyIcon emptyIcon = new EmptyIcon(1, maxWidth);

        for (int i = 0; i < servers.length; ++i) {
            Component server = servers[i];

            if (isPlainMenuItem(server)) {
                JMenuItem item = (JMenuItem) server;
                Icon icon = item.getIcon();

                // Items with a real icon are left alone; old padding is replaced so every padded
                // item carries the current width.
                if ((icon == null) || (icon instanceof EmptyIcon)) {
                    item.setIcon(emptyIcon);
                }
            }
        }
    }

    private boolean isPlainMenuItem(Component comp) {
        if (!(comp instanceof JMenuItem)) {
            return false;
        }

        if (comp instanceof JCheckBoxMenuItem) {
            return false;
        }

        if (comp instanceof JRadioButtonMenuItem) {
            return false;
        }

        return true;
    }
}
