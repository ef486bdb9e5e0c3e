/*
 * Builds a "Color By" combo of ColorRenderer items next to a card panel that holds each renderer's
 * component. Choosing an entry shows that renderer's card, or an empty panel when it has none, and
 * passes the renderer to the ColorStyleProvider as the color source. refresh calls update on every
 * renderer.
 */
package talvatra;

import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;

public final class ColorByPanel implements ColorChooser {

  private final CardPanel cards = new CardPanel();

  private final JComponent emptyPanel = new JPanel();
  private final ListComboBoxField colorCombo;
  private final List items;
  private final ColorStyleProvider listener;
  private final FormPanelBuilder layout;

  public ColorByPanel(final List items, final ColorStyleProvider listener) {
    Preconditions.checkNotNull(items);
    Preconditions.checkNotNull(listener);

    this.items = items;
    this.listener = listener;

    colorCombo = new ListComboBoxField("Color By");
    // The empty panel is added as a card first, so renderers whose component is null still have a
    // card to show.
    cards.add(emptyPanel);

    for (Iterator iterator = items.iterator(); iterator.hasNext();) {
      // Every element of items must be a ColorRenderer; any other type fails this cast inside the
      // constructor.
      final ColorRenderer counter = (ColorRenderer)iterator.next();
      colorCombo.addItem(counter);

      final JComponent panel = counter.getComponent();
      // Renderers without a component add no card; onSelectionChanged falls back to emptyPanel for
      // them.
      if (panel != null) {
        cards.add(panel);
      }
    }
    // The listener is registered before index 0 is selected, so any change event that selection
    // raises reaches onSelectionChanged.
    colorCombo.addListener(this);

    colorCombo.setSelectedIndex2(0);

    layout = new FormPanelBuilder();
    layout.addRowLeftStretched();
    layout.addRowLeftStretched3();
    layout.addRowCenterStretched();
    layout.addRowLeftStretched2();
    layout.addRowRightStretched();
    layout.addRowLeft();
    layout.addRowCenter();

    layout.addEditor(colorCombo, 0, 0);
    layout.addComponent(cards, 0, 4, 2, 1);
  }

  public final void onSelectionChanged(final ViewSource source) {
    // Events from any other source are ignored.
    if (source == colorCombo) {
      final ColorRenderer counter = (ColorRenderer)colorCombo.getSelectedItem();
      final JComponent panel = counter.getComponent();
      if (panel != null) {
        cards.showComponent(panel);
      }
      else {
        cards.showComponent(emptyPanel);
      }
      // The color source is updated whether or not the renderer has a panel.
      listener.setColorSource(counter);
    }
  }

  public final void refresh() {
    for (Iterator iterator = items.iterator(); iterator.hasNext();) {
      final ColorRenderer counter = (ColorRenderer)iterator.next();
      counter.update();
    }
  }

  public final JComponent getPanel() {
    return layout.panel;
  }

}
