package talvatra;

/**
 * A combo box of file pattern lists backed by an ItemList. The list is seeded with an all-files
 * entry whenever it is empty at construction or at reset. reset rebuilds the shown items under the
 * list's lock and keeps the previous selection. getCurrent falls back to the all-files entry when
 * nothing is selected.
 */
public final class ItemHolder extends ListComboBoxField implements ItemListListener {
  private final ItemList items = new ItemList(this);

  // Allows all files by default
  private static final FilePatternList DEFAULT_ITEM = new FilePatternList(DialogStrings.getAllFilesFilter(), "*");

  public ItemHolder(String s) {
    super(s);

    ensureDefault();
  }

  public void reset(ItemList pl) {
    pl.lock.lock();
    try {
      Object selected = getSelectedItem();
      clearItems();
      ensureDefault();
      setItems(this.items);
      setSelectedItem2(selected);
    }
    finally {
      pl.lock.unlock();
    }
  }

  public void clear() {
    this.items.clear();
  }

  public FilePatternList getCurrent() {
    Object result = getSelectedItem();
    if (result == null)
      return DEFAULT_ITEM;
    return (FilePatternList)result;
  }

  public void add(FilePatternList n) {
    if (n == null)
      return;
    this.items.add(n);
  }

  public void remove(FilePatternList n) {
    if (n == null)
      return;
    this.items.remove(n);
  }

  /**
   * Selects n when the list holds it and returns whether it did. The list itself is left
   * unchanged.
   */
  public boolean tryRemove(FilePatternList n) {
    if (n == null)
      return false;

    int index = this.items.indexOf(n);
    if (index < 0)
      return false;

    setSelectedItem2(n);

    return true;
  }

  private void ensureDefault() {
    if (this.items.size() == 0) {
      add(DEFAULT_ITEM);
      tryRemove(DEFAULT_ITEM);
    }
  }
}
