package talvatra;

/**
 * Check option that shows and sets the panel's showTableRoot flag. storeValue writes the choice
 * back and refreshes the panel.
 */
public final class ToggleFieldOption extends CheckOption
{
  private final TreeTablePanel target;

  public ToggleFieldOption(final TreeTablePanel p_target, final String p_description)
  {
    Preconditions.checkNotNull(p_target);
    target = p_target;
    setDescription(p_description);
    setEnabled(true);
    // The initial selection mirrors the panel's value at construction time and does not follow
    // later changes.
    setSelected(p_target.showTableRoot);
  }

  public final boolean accepts(final ActionContext p_event)
  {
    return true;
  }

  public final void storeValue()
  {
    target.showTableRoot = isSelected();
    // Passes true to onTreeSelectionChanged after the flag changes, so the panel is refreshed with
    // the new value.
    target.onTreeSelectionChanged(true);
  }
}
