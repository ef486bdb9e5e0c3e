package talvatra;

/**
 * Clears the filter text of a list, so that it shows all items again.
 */
public final class ClearFilterAction extends AppAction {
  private final FilteredItemTable list;

  public ClearFilterAction(String name, FilteredItemTable list) {
    super(name);
    this.list = list;
  }

  public final void perform() {
    list.clearText();
  }
}
