/*
 * Builds a settings panel with two radio groups, one choosing a Depth for manual refresh and one
 * choosing an Activation for when refresh runs. The constructor fills both groups and builds the
 * component. setSettings copies a FrameSettings into the groups, and collectSettings writes the
 * selected values back into the same kind of object. The AFTER_SECONDS choice is offered only when
 * FileWatcher reports it is unavailable, and setSettings applies the same check when it selects
 * the stored value.
 */
package talvatra;

import com.intellij.vfs.local.win32.FileWatcher;

import javax.swing.JComponent;

public final class ActionSettingsPage implements ConfigurablePanelContent {
  private final RadioButtonGroup projectTypeGroup;
  private final RadioButtonGroup notificationGroup;

  public ActionSettingsPage() {
    projectTypeGroup = RadioButtonGroup.create(RefreshStrings.getManualRefreshTitle());
    projectTypeGroup.addButton(Depth.ROOT);
    projectTypeGroup.addButton(Depth.SELECTED_RECURSIVE);
    projectTypeGroup.addButton(Depth.SELECTED_VIEW);
    notificationGroup = RadioButtonGroup.create(RefreshStrings.getRefreshMenuLabel());
    notificationGroup.addButton(Activation.NEVER);
    // AFTER_SECONDS goes between NEVER and IMMEDIATELY only when the watcher is missing.
    // setSettings repeats this test, so a stored AFTER_SECONDS is never selected when its button
    // does not exist.
    if (!FileWatcher.isAvailable())
      notificationGroup.addButton(Activation.AFTER_SECONDS);
    notificationGroup.addButton(Activation.IMMEDIATELY);
    createComponent();
  }

  public final String getTitle() {
    return RefreshStrings.getRefreshTitle();
  }

  public final JComponent createComponent() {
    // One MnemonicAssigner sees the buttons of both groups and the notification group's editor
    // before assignMnemonics runs, so keys are handed out across the whole page at once.
    MnemonicAssigner assigner = MnemonicAssigner.create();
    projectTypeGroup.forEachButton(assigner);
    notificationGroup.forEachButton(assigner);
    assigner.addEditor(notificationGroup);
    assigner.assignMnemonics();

    // The placements below refer to positions in the layout declared by these row calls, so
    // changing the row list moves where each editor and the note land.
    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();
    builder.addRowLeft();
    builder.addRowCenter();
    builder.addRowLeft3();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowCenter();
    builder.addEditor(projectTypeGroup, 0, 0, 2, 1);
    builder.addComponent(new NoteTextArea(RefreshStrings.getAutoRefreshDescription()), 3, 0, 1, 3);
    builder.addEditor(notificationGroup, 5, 0, 2, 1);
    return builder.panel;
  }

  public final void setSettings(FrameSettings frameSettings) {
    projectTypeGroup.selectValue(frameSettings.getType());
    Activation notification2 = frameSettings.getFrameActivation();
    // Delayed refresh is not offered while the file watcher is available.
    if (FileWatcher.isAvailable() && notification2 == Activation.AFTER_SECONDS) {
      notification2 = Activation.IMMEDIATELY;
    }
    notificationGroup.selectValue(notification2);
  }

  public final void collectSettings(FrameSettings frameSettings) {
    // The casts rely on each group holding only the Depth or Activation constants added in the
    // constructor.
    frameSettings.type = (Depth) projectTypeGroup.value;
    frameSettings.frameActivation = (Activation) notificationGroup.value;
  }


}
