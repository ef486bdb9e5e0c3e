package talvatra;

/**
 * Repeats the last search of a WindowCycleAction in one direction.
 */
public final class ToggleMenuItem extends AppAction {
  private final WindowCycleAction search;
  private final boolean forward;

  public ToggleMenuItem(WindowCycleAction search, String name, boolean forward) {
    super(name);
    this.search = search;
    this.forward = forward;
    setEnabled(false);
  }

  public final void perform() {
    search.cycleWindows(forward, true);
  }
}
