/*
 * Provides a form field of radio buttons, each tied to an item value; the value field holds the
 * item of the selected button. Buttons are added with addButton, and createComponent then arranges
 * them with the chosen LayoutStrategy. A user click updates value and fires a change event, while
 * the initial selection and selectValue set value without firing one. Values are looked up with
 * the EqualityTest given at construction.
 */
package talvatra;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

public class RadioButtonGroup extends FormField {

  /**
   * Calls addRowLeftStretched2 between any two buttons, ignores layoutContext, and passes each
   * button to addComponent with 0 first and the row second.
   */
  public static final LayoutStrategy HORIZONTAL = new LayoutStrategy("horizontal") {
    public final JComponent layout(
      final List buttons, final ColumnCollection layoutContext) {
      final FormPanelBuilder builder;
      builder = new FormPanelBuilder();
      builder.addRowLeft();
      boolean addedSpacing;
      addedSpacing = false;
      final Iterator e;
      e = buttons.iterator();
      while (e.hasNext()) {
        final RadioButtonGroup.ButtonEntry entry;
        final int row;
        entry = (RadioButtonGroup.ButtonEntry)e.next();
        if (addedSpacing) {
          builder.addRowLeftStretched2();
        }
        row = builder.addRowLeftStretched();
        builder.addComponent(entry.button, 0, row);
        addedSpacing = true;
      }
      return builder.panel;
    }
  };

  /**
   * Only the first button's row is made with layoutContext, and each later button is preceded by
   * an addRowLeft2 call. The row is passed first to addComponent.
   */
  public static final LayoutStrategy VERTICAL = new LayoutStrategy("vertical") {
    public final JComponent layout(
      final List buttons, final ColumnCollection layoutContext) {
      final FormPanelBuilder builder;
      builder = new FormPanelBuilder();
      builder.addRowRightStretched();
      boolean first;
      first = true;
      final Iterator e;
      e = buttons.iterator();
      while (e.hasNext()) {
        final RadioButtonGroup.ButtonEntry entry;
        final int row;
        entry = (RadioButtonGroup.ButtonEntry)e.next();
        if (!first) {
          builder.addRowLeft2();
          row = builder.addRowLeft();
        } else {
          row = builder.addRowLeft(0, layoutContext);
        }
        first = false;
        builder.addComponent(entry.button, row, 0);
      }
      return builder.panel;
    }
  };

  /**
   * Creates a vertical group with identity matching and its own new ColumnCollection.
   */
  public static final RadioButtonGroup create(final String label) {
    return new RadioButtonGroup(
      label, VERTICAL, EqualityTest.IDENTITY, new ColumnCollection());
  }

  private final List buttons;
  private final ButtonGroup buttonGroup;
  private final LayoutStrategy layout;
  private final EqualityTest matcher;
  private final ColumnCollection layoutContext;

  /**
   * Stays null until the first button is added, which selects that button.
   */
  public Object value;

  public RadioButtonGroup(
    final String label,
    final LayoutStrategy layout,
    final EqualityTest matcher,
    final ColumnCollection layoutContext) {
    super(label, null);
    Preconditions.checkNotNull(layout);
    Preconditions.checkNotNull(matcher);
    this.buttons = new ArrayList();
    this.buttonGroup = new ButtonGroup();
    this.layout = layout;
    this.matcher = matcher;
    this.layoutContext = layoutContext;
  }

  /**
   * The panel is built from the buttons present at this call.
   */
  public final JComponent createComponent() {
    return this.layout.layout(this.buttons, this.layoutContext);
  }

  public final void setComponentsEnabled(final boolean enabled) {
    getView().setEnabled(enabled);
    final Iterator e;
    e = this.buttons.iterator();
    while (e.hasNext()) {
      final RadioButtonGroup.ButtonEntry entry;
      entry = (RadioButtonGroup.ButtonEntry)e.next();
      entry.button.setEnabled(enabled);
    }
  }

  public final void selectValue(final Object value) {
    final RadioButtonGroup.ButtonEntry entry;
    entry = findEntry(value);
    // Throws IllegalArgumentException when no button matches. value is set to the argument itself
    // rather than the stored item, which can differ when the matcher isn't identity.
    selectButton(entry.button, value);
  }

  public final void addButton(final Named item) {
    addButton(item.getName(), item);
  }

  public final void addButton(final String label, final Object itemValue) {
    final JRadioButton button;
    button = new JRadioButton(label);
    button.addActionListener(new ActionListener() {
      public final void actionPerformed(final ActionEvent e) {
        // The click is resolved by button identity, not by the item value.
        RadioButtonGroup.this.handleButtonClick(button);
      }
    });
    this.buttonGroup.add(button);
    // The first button added becomes the initial selection.
    if (this.buttons.isEmpty()) {
      selectButton(button, itemValue);
    }
    // The entry is appended after the emptiness check, so that check sees only earlier buttons.
    this.buttons.add(new RadioButtonGroup.ButtonEntry(button, itemValue));
  }

  public final void forEachButton(final MnemonicAssigner g) {
    final Iterator e;
    e = this.buttons.iterator();
    while (e.hasNext()) {
      final RadioButtonGroup.ButtonEntry entry;
      entry = (RadioButtonGroup.ButtonEntry)e.next();
      g.addButton(entry.button);
    }
  }

  public final JComponent getComponentFor(final Object itemValue) {
    return findEntry(itemValue).button;
  }

  private RadioButtonGroup.ButtonEntry findEntry(final Object itemValue) {
    final Iterator e;
    e = this.buttons.iterator();
    while (e.hasNext()) {
      final RadioButtonGroup.ButtonEntry entry;
      entry = (RadioButtonGroup.ButtonEntry)e.next();
      // The first matching entry wins, so with equal item values the earlier button is returned.
      if (this.matcher.matches(entry.itemValue, itemValue)) {
        return entry;
      }
    }
    throw new IllegalArgumentException("Invalid value " + itemValue);
  }

  private void handleButtonClick(final JRadioButton button) {
    final Iterator e;
    e = this.buttons.iterator();
    while (e.hasNext()) {
      final RadioButtonGroup.ButtonEntry entry;
      entry = (RadioButtonGroup.ButtonEntry)e.next();
      if (entry.button == button) {
        this.value = entry.itemValue;
        // Only a user click fires a change event.
        fireChanged();
        break;
      }
    }
  }

  private void selectButton(final JRadioButton button, final Object itemValue) {
    // Selecting a button through the shared ButtonGroup deselects the one previously selected.
    button.setSelected(true);
    this.value = itemValue;
  }

  private static final class ButtonEntry {
    public final JRadioButton button;
    public final Object itemValue;

    /**
     * itemValue may be null, while button may not.
     */
    ButtonEntry(final JRadioButton button, final Object itemValue) {
      Preconditions.checkNotNull(button);
      this.button = button;
      this.itemValue = itemValue;
    }
  }
}
