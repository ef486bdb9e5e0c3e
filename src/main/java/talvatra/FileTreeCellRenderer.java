/*
 * Tree cell renderer that paints its own selection background and focus rectangle. Colours are
 * read once from UIManager Tree keys in the constructor. getTreeCellRendererComponent records the
 * selected and focused flags, and chooseColor uses them to pick between normal,
 * selected-and-focused and selected-unfocused colours, both for the text and, in paint, for the
 * background. Subclasses may override getIconFor and getTextFor to change what each node shows.
 */
package talvatra;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.tree.TreeCellRenderer;

public class FileTreeCellRenderer extends JLabel implements TreeCellRenderer {

  private boolean selected;

  /**
   * Set on each render call and read by paint and chooseColor.
   */
  public boolean focused;

  /**
   * True only when the look and feel sets Tree.drawsFocusBorderAroundIcon, in which case the focus
   * rectangle starts at x = 0 and encloses the icon.
   */
  private boolean drawsFocusBorder;

  private Color selectionForeground;
  private Color textForeground;
  private Color noFocusForeground;

  private Color selectionBackground;
  private Color textBackground;
  private Color noFocusBackground;

  private Color selectionBorderColor;


  public FileTreeCellRenderer() {
    setHorizontalAlignment(LEFT);
    selectionForeground = UIManager.getColor("Tree.selectionForeground");
    textForeground = UIManager.getColor("Tree.textForeground");
    selectionBackground = UIManager.getColor("Tree.selectionBackground");
    textBackground = UIManager.getColor("Tree.textBackground");
    final Color color;
    // Without look-and-feel no-focus colours, selected cells in an unfocused tree reuse the normal
    // selection colours.
    if ((color = UIManager.getColor("Tree.nofocusBackground")) != null) {
      noFocusBackground = color;
    }
    else {
      noFocusBackground = selectionBackground;
    }
    final Color color1;
    if ((color1 = UIManager.getColor("Tree.nofocusForeground")) != null) {
      noFocusForeground = color1;
    }
    else {
      noFocusForeground = selectionForeground;
    }
    selectionBorderColor = UIManager.getColor("Tree.selectionBorderColor");
    final Boolean drawsBorder = (Boolean)UIManager.get("Tree.drawsFocusBorderAroundIcon");
    drawsFocusBorder = drawsBorder != null && drawsBorder.booleanValue();
    // Two pixels of padding on the left and one below; getPreferredSize adds a further three
    // pixels of width.
    setBorder(new EmptyBorder(0, 2, 1, 0));
  }


  public final Component getTreeCellRendererComponent(final JTree tree, final Object value, final boolean selected, final boolean expanded, final boolean leaf, final int row, final boolean focused) {
    final Icon icon = getIconFor(value, expanded, selected);
    final String text = getTextFor(value);
    // One label instance renders every cell, so these flags have to be refreshed on each call
    // before paint uses them.
    this.focused = focused;
    this.selected = selected;

    setText(text);
    setEnabled(tree.isEnabled());

    setIcon(icon);
    // Using the same icon when disabled stops the label from deriving a separate disabled image.
    setDisabledIcon(icon);

    setForeground(chooseColor(textForeground, selectionForeground, noFocusForeground));
    return this;
  }


  public final void paint(final Graphics graphics) {
    int n = -1;
    final Color color;
    // The fill starts at the text offset, so the icon is not covered. Unselected cells use
    // textBackground or, failing that, the label background. Example: a 16px icon with gap 4 gives
    // n = 16+3 = 19.
    if ((color = chooseColor((textBackground != null ? textBackground : getBackground()), selectionBackground, noFocusBackground)) != null) {
      n = getIconTextOffset();
      graphics.setColor(color);
      graphics.fillRect(n, 0, getWidth() - 1 - n, getHeight());
    }
    if (focused && isEnabled()) {
      if (drawsFocusBorder) {
        // With the icon included, the dashed rectangle starts at the left edge.
        n = 0;
      }
      else if (n == -1) {
        // No background was filled, so the offset has not been computed yet.
        n = getIconTextOffset();
      }
      if (selectionBorderColor != null) {
        graphics.setColor(selectionBorderColor);
        BasicGraphicsUtils.drawDashedRect(graphics, n, 0, getWidth() - 1 - n, getHeight());
      }
    }
    // Icon and text are painted last so they sit above the custom background and focus rectangle.
    super.paint(graphics);
  }

  public final void setBackground(final Color background) {
    Color background2 = background;
    if (background instanceof ColorUIResource) {
      // Look-and-feel colours are dropped, so the label keeps only a background set by application
      // code.
      background2 = null;
    }
    super.setBackground(background2);
  }


  public final Dimension getPreferredSize() {
    Dimension dimension;
    if ((dimension = super.getPreferredSize()) != null) {
      // Adds three pixels of width; a null from super is returned unchanged.
      dimension = new Dimension(dimension.width + 3, dimension.height);
    }
    return dimension;
  }

  /**
   * Overridable. By default, IconHolder values supply their icon and everything else gets null.
   */
  public Icon getIconFor(final Object value, final boolean expanded, final boolean b) {
    if (value instanceof IconHolder) {
      final IconHolder iconProvider;
      return (iconProvider = (IconHolder)value).getIcon();
    }
    return null;
  }


  public String getTextFor(final Object value) {
    if (value instanceof Named) {
      final Named named;
      return (named = (Named)value).getName();
    }
    // Values that are not Named show their String.valueOf form, so a null value shows as "null".
    return String.valueOf(value);
  }


  private Color chooseColor(final Color color, final Color color2, final Color color3) {
    final Color color4;
    if (selected) {
      // Selected, enabled and focused uses the second colour; selected but unfocused or disabled
      // uses the third; unselected uses the first.
      if (isEnabled() && focused) {
        color4 = color2;
      }
      else {
        color4 = color3;
      }
    }
    else {
      color4 = color;
    }
    return color4;
  }


  private int getIconTextOffset() {
    final Icon icon;
    if ((icon = getIcon()) != null && getText() != null) {
      // Uses one pixel less than the icon-text gap, never below zero; a missing icon or missing
      // text gives 0.
      return icon.getIconWidth() + Math.max(0, getIconTextGap() - 1);
    }
    return 0;
  }
}
