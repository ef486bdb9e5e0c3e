/*
 * A single selected item goes through a yes/no confirmation and IgnoreCommand, while file targets
 * go through a ChoicePanel and IgnoreAction. Both paths run their command through UpdateRunner
 * with the project's settings and the same ignore label.
 */
package talvatra;

/**
 * Ignores the selected unversioned files, explicitly or by a pattern, or the selected unversioned
 * directory.
 */
public final class NewFolderCommand extends ProjectSelectionAction {

  private ChoicePanel choice;

  private final WindowContext context;

  public NewFolderCommand(WindowContext context) {
    Preconditions.checkNotNull(context);

    this.context = context;

    setName(IgnoreStrings.getIgnoreTitle());
    setDescription(IgnoreStrings.getIgnoreDescription());
  }

  public final boolean perform(FileTargets targets, ItemSelection selection) {
    // Either test is enough: targets.containsOnly(UNVERSIONED), or
    // selection.isOnlyItem(UNVERSIONED, false) with its false argument passed as is.
    return targets.containsOnly(FileStatus.UNVERSIONED) || selection.isOnlyItem(NodeStatus.UNVERSIONED, false);
  }

  public final void performWithTarget(ProjectContext projectContext, ItemSelection selection) {
    // If matches returns false, the method stops before any command is built.
    if (!context.matches(IgnoreStrings.getIgnoreConfirmMessage(), IgnoreStrings.getIgnoreName(), IgnoreStrings.getIgnoreButtonText(), false)) {
      return;
    }
    // Only selection.getSingle() is passed on, so this branch ignores exactly one item.
    UpdateRunner.execute(projectContext.settings, new IgnoreCommand(selection.getSingle()), ResourceKey.of(IgnoreStrings.getIgnoreName()));
  }

  public final void performWithSource(ProjectContext projectContext, FileTargets targets) {
    // The panel is built on first use and kept, so later invocations reuse the same instance.
    if (choice == null) {
      choice = new ChoicePanel();
    }
    if (!context.contains(choice)) {
      return;
    }
    // choice.getValue() is handed to IgnoreAction together with all of targets.items.
    UpdateRunner.execute(projectContext.settings, new IgnoreAction(targets.items, choice.getValue()), ResourceKey.of(IgnoreStrings.getIgnoreName()));
  }
}
