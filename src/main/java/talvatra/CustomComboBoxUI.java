/*
 * Swing look-and-feel delegate for combo boxes, built on BasicComboBoxUI with a Metal arrow button
 * and icon. paint is empty, so the box is drawn through its children. When the box is not
 * editable, the arrow button covers the whole box; when it is editable, a square button sits at
 * one edge beside the editor. A property listener keeps the button's icon-only mode and its
 * colours in step with the combo box. getMinimumSize caches its result until the base class marks
 * it dirty.
 */
package talvatra;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxButton;
import javax.swing.plaf.metal.MetalComboBoxIcon;

public final class CustomComboBoxUI extends BasicComboBoxUI {

  public static final ComponentUI createUI(final JComponent jComponent) {
    return (ComponentUI)new CustomComboBoxUI();
  }

  /**
   * Left empty so the base class paints neither background nor current value; in non-editable mode
   * the MetalComboBoxButton, which is given the renderer pane and list, draws the value.
   */
  public final void paint(final Graphics graphics, final JComponent jComponent) {
  }

  public final ComboPopup createPopup() {
    final BasicComboPopup ggg;
    (ggg = new BasicComboPopup(comboBox)).getAccessibleContext().setAccessibleParent(this.comboBox);
    return (ComboPopup)ggg;
  }


  public final ComboBoxEditor createEditor() {
    return new TextComboBoxEditor.UIResourceEditor();
  }


  public final Dimension getDisplaySize() {
    // Overridden only to make the base class's protected method public; the size it computes is
    // unchanged.
    return super.getDisplaySize();
  }


  public final JButton createArrowButton() {
    // The current editable flag is passed as the icon-only argument, so an editable box starts
    // with an icon-only button; the listener below updates this later.
    return (JButton)new MetalComboBoxButton(this.comboBox, new MetalComboBoxIcon(), this.comboBox.isEditable(), this.currentValuePane, this.listBox);
  }


  /**
   * Extends the default handler. Switching editable switches the arrow button to icon-only and
   * repaints; colour changes are copied to the arrow button and the list.
   */
  public final PropertyChangeListener createPropertyChangeListener() {
    return new PropertyChangeHandler() {
      public final void propertyChange(final PropertyChangeEvent propertyChangeEvent) {
        // The base handler runs first, so its own handling of the change comes before the extra
        // updates here.
        super.propertyChange(propertyChangeEvent);
        final String propertyName;
        if ((propertyName = propertyChangeEvent.getPropertyName()).equals("editable")) {
          ((MetalComboBoxButton)CustomComboBoxUI.this.arrowButton).setIconOnly(CustomComboBoxUI.this.comboBox.isEditable());
          CustomComboBoxUI.this.comboBox.repaint();
          return;
        }
        if (propertyName.equals("background")) {
          final Color color;
          // The new colour is copied to both the arrow button and the popup list so that they
          // match the box.
          CustomComboBoxUI.this.arrowButton.setBackground(color = (Color)propertyChangeEvent.getNewValue());
          CustomComboBoxUI.this.listBox.setBackground(color);
          return;
        }
        if (propertyName.equals("foreground")) {
          final Color color2;
          CustomComboBoxUI.this.arrowButton.setForeground(color2 = (Color)propertyChangeEvent.getNewValue());
          CustomComboBoxUI.this.listBox.setForeground(color2);
        }
      }
    };
  }


  public final Dimension getMinimumSize(final JComponent jComponent) {
    if (!this.isMinimumSizeDirty) {
      // isMinimumSizeDirty and cachedMinimumSize are base-class fields; a copy is returned so
      // callers cannot change the cache.
      return new Dimension(this.cachedMinimumSize);
    }
    Dimension preferredSize;
    if (this.comboBox.isEditable()) {
      final Insets insets = this.comboBox.getInsets();
      // getDisplaySize gives a Dimension that is then grown in place; editable mode adds only the
      // box's vertical insets.
      preferredSize = this.getDisplaySize();
      final Dimension dimension = preferredSize;
      dimension.height += insets.top + insets.bottom;
    }
    else if (!this.comboBox.isEditable()) {
      final MetalComboBoxButton arrowButton;
      final Insets buttonInsets = (arrowButton = (MetalComboBoxButton)this.arrowButton).getInsets();
      final Insets comboInsets = this.comboBox.getInsets();
      preferredSize = this.getDisplaySize();
      final Dimension dimension2 = preferredSize;
      dimension2.width += comboInsets.left + comboInsets.right;
      final Dimension dimension3 = preferredSize;
      dimension3.width += buttonInsets.left + buttonInsets.right;
      final Dimension dimension4 = preferredSize;
      // Width gets the combo insets, both button insets, then the button's right inset again plus
      // the icon width. Example: display 100x20, combo insets 2 per side, button insets 3 per
      // side, icon 10 gives width 100+4+6+3+10 = 123 and height 20+4+6 = 30.
      dimension4.width += buttonInsets.right + arrowButton.getComboIcon().getIconWidth();
      final Dimension dimension5 = preferredSize;
      dimension5.height += comboInsets.top + comboInsets.bottom;
      final Dimension dimension6 = preferredSize;
      dimension6.height += buttonInsets.top + buttonInsets.bottom;
    }
    else {
      preferredSize = this.getDisplaySize();
      final Insets insets2 = this.getInsets();
      final int n = preferredSize.height - (insets2.top + insets2.bottom);
      final Dimension dimension7 = preferredSize;
      dimension7.height += insets2.top + insets2.bottom;
      final Dimension dimension8 = preferredSize;
      dimension8.width += insets2.left + insets2.right + n;
    }
    // The result is stored and the dirty flag cleared, so later calls return copies until the base
    // class marks the size dirty again.
    this.cachedMinimumSize.setSize(preferredSize.width, preferredSize.height);
    this.isMinimumSizeDirty = false;
    return new Dimension(this.cachedMinimumSize);
  }

  public final LayoutManager createLayoutManager() {
    return new ComboBoxLayoutManager() {
      public final void layoutContainer(final Container container) {
        // Editable: the button is a square whose side is the height inside the insets, placed at
        // the right edge (or the left edge for right-to-left). Example: a 120x24 box with insets
        // of 2 gives side 20 and x = 120-(2+20) = 98.
        if (CustomComboBoxUI.this.comboBox.isEditable()) {
          final JComboBox jComboBox = (JComboBox)container;
          final int width = jComboBox.getWidth();
          final int height = jComboBox.getHeight();
          final Insets insets = CustomComboBoxUI.this.getInsets();
          final int n = height - (insets.top + insets.bottom);
          if (jComboBox.getComponentOrientation().isLeftToRight()) {
            CustomComboBoxUI.this.arrowButton.setBounds(width - (insets.right + n), insets.top, n, n);
          }
          else {
            CustomComboBoxUI.this.arrowButton.setBounds(insets.left, insets.top, n, n);
          }
          // The editor takes the value rectangle that the base class computes beside the button.
          CustomComboBoxUI.this.editor.setBounds(CustomComboBoxUI.this.rectangleForCurrentValue());
        }
        else if (CustomComboBoxUI.this.arrowButton != null) {
          final Insets insets2 = CustomComboBoxUI.this.comboBox.getInsets();
          final int width2 = CustomComboBoxUI.this.comboBox.getWidth();
          final int height2 = CustomComboBoxUI.this.comboBox.getHeight();
          // Non-editable: the arrow button fills the whole area inside the insets, since it is
          // also what shows the current value.
          CustomComboBoxUI.this.arrowButton.setBounds(insets2.left, insets2.top, width2 - (insets2.left + insets2.right), height2 - (insets2.top + insets2.bottom));
        }
      }
    };
  }
}
