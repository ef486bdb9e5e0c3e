/*
 * Fills a JMenu with action items and inserts separators lazily. updateSeparatorState marks a
 * group boundary only when the menu already has items, and the separator is added just before the
 * next item, so a group that adds nothing leaves no separator behind. Items get icons in compact
 * mode and are registered with the mnemonic assigner, and getMenu assigns mnemonics before
 * returning the menu, so it belongs after the last addItem.
 */
package talvatra;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Builds a menu and assigns mnemonics.
 */
public final class MenuBuilder {

  private final MnemonicAssigner listener = MnemonicAssigner.create();
  private final JMenu menu;
  private final boolean compact;
  private boolean pendingSeparator;

  public MenuBuilder(JMenu menu, boolean compact) {
    this.menu = menu;
    this.compact = compact;
  }

  public MenuBuilder(String text, boolean compact) {
    this(new JMenu(text), compact);
  }

  public boolean isEmpty() {
    if (menu.getItemCount() == 0) {
      return true;
    }
    return false;
  }

  public void updateSeparatorState() {
    // Example: after two items, calling this and then addItem gives item, item, separator, item;
    // calling it twice with no item in between still gives one separator.
    pendingSeparator = menu.getItemCount() > 0;
  }

  public void addItem(AppAction action) {
    addPendingSeparator();
    JMenuItem item = createItem(action);
    menu.add(item);
    listener.addButton(item);
  }

  /**
   * Lets the items whose actions depend on a selection take their state from the source.
   */
  public void update(ActionContext source) {
    for (int i = 0; i < menu.getItemCount(); i++) {
      JMenuItem item = menu.getItem(i);
      // getItem returns null for separators, so those entries are skipped.
      if (item != null && item.getAction() instanceof ContextActionBase) {
        ((ContextActionBase) item.getAction()).update(source);
      }
    }
  }

  public JMenu getMenu() {
    // Runs on every call, so the items added so far all get mnemonics.
    listener.assignMnemonics();
    return menu;
  }

  private JMenuItem createItem(AppAction action) {
    if (compact) {
      return ActionFactory.createIconMenuItem(action);
    }
    else {
      return ActionFactory.createMenuItem(action);
    }
  }

  private void addPendingSeparator() {
    if (!pendingSeparator) {
      return;
    }
    menu.addSeparator();
    pendingSeparator = false;
  }

}
