/*
 * Three radio buttons share one group, so exactly one ignore mode is chosen, and a pattern editor
 * sits below them. load turns the settings' mode into a selection and fills the editor; save turns
 * the selection back into a mode. updateEnabled runs after construction, after load and on
 * onSelectionChanged, so the pattern editor is enabled only while the custom option is selected.
 */
package talvatra;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Chooses which files are ignored globally: none, those of the command line client's
 * configuration, or those matching custom patterns.
 */
public final class TextModePanel implements ColorChooser {
  private final RadioButtonItem offOption;
  private final RadioButtonItem commandLineOption;
  private final RadioButtonItem customOption;
  private final FileNamePatternDialog patterns = new FileNamePatternDialog("Patterns", ' ');

  public final JComponent component;

  public TextModePanel() {
    ButtonGroup group = new ButtonGroup();
    offOption = new RadioButtonItem("Ignore no files", group);
    commandLineOption = new RadioButtonItem("Use the global ignores of the Subversion configuration", group);
    customOption = new RadioButtonItem("Ignore files matching these patterns:", group);
    customOption.addListener(this);
    // The command-line option is the default until load picks another one.
    commandLineOption.select();
    component = buildPanel();
    // Runs after the panel is built, so the patterns start disabled because custom is not
    // selected.
    updateEnabled();
  }

  public final void load(SettingsSnapshot settings) {
    IgnoreMode mode = settings.getIgnoreMode();
    if (mode == IgnoreMode.OFF) {
      offOption.select();
    } else if (mode == IgnoreMode.CUSTOM) {
      customOption.select();
    } else {
      commandLineOption.select();
    }
    patterns.load(settings.getIgnorePatterns());
    updateEnabled();
  }

  /**
   * The patterns are checked and kept only in custom mode.
   */
  public final void save(SettingsSnapshot settings) throws InvalidInputException {
    if (customOption.isSelected2()) {
      // Only custom mode writes patterns; the other modes leave the stored patterns unchanged.
      settings.setIgnorePatterns(patterns.getTextArea());
      settings.setIgnoreMode(IgnoreMode.CUSTOM);
    } else if (offOption.isSelected2()) {
      settings.setIgnoreMode(IgnoreMode.OFF);
    } else {
      settings.setIgnoreMode(IgnoreMode.COMMAND_LINE);
    }
  }

  public final void onSelectionChanged(ViewSource source) {
    updateEnabled();
  }

  private void updateEnabled() {
    patterns.setEnabled2(customOption.isSelected2());
  }

  private JComponent buildPanel() {
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(offOption);
    mnemonics.addEditor(commandLineOption);
    mnemonics.addEditor(customOption);
    // All three options are registered before assignMnemonics, so their mnemonics are chosen
    // together.
    mnemonics.assignMnemonics();

    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowRightStretched();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowRight();

    // The four components go at positions 0, 2, 4 and 6 of the eight entries declared above.
    builder.addComponent(offOption.getComponent(), 0, 0);
    builder.addComponent(commandLineOption.getComponent(), 2, 0);
    builder.addComponent(customOption.getComponent(), 4, 0);
    builder.addComponent(patterns.getComponent(), 6, 0);
    return builder.panel;
  }
}
