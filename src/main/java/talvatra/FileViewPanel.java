/*
 * Shows one radio button for each entry of styles, labelled from the parallel labels array.
 * applySelection selects the button that matches the settings' eolStyle, and readSelection writes
 * the selected entry back. Index 0 stands for no style, which is stored as null.
 */
package talvatra;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/**
 * Chooses the svn:eol-style that added files get, or none.
 */
public final class FileViewPanel {
  /**
   * styles and labels must keep the same length and order, because index i of each describes the
   * same button.
   */
  private static final String[] styles = {null, "native", "LF", "CRLF", "CR"};
  private static final String[] labels = {"None", "Native", "LF (Unix)", "CRLF (Windows)", "CR (Mac)"};

  private final RadioButtonItem[] options = new RadioButtonItem[styles.length];

  public final JComponent component;

  public FileViewPanel() {
    ButtonGroup group = new ButtonGroup();
    for (int i = 0; i < styles.length; i++) {
      options[i] = new RadioButtonItem(labels[i], group);
    }
    options[0].select();
    component = buildPanel();
  }

  /**
   * An unknown style selects "None".
   */
  public final void applySelection(SettingsSnapshot settings) {
    String style = settings.getEolSettings().eolStyle;
    // The loop starts at 1 because styles[0] is null and calling equals on it would throw. A null
    // style falls through and selects "None".
    for (int i = 1; i < styles.length; i++) {
      if (styles[i].equals(style)) {
        options[i].select();
        return;
      }
    }
    options[0].select();
  }

  public final void readSelection(SettingsSnapshot settings) {
    for (int i = 0; i < styles.length; i++) {
      if (options[i].isSelected2()) {
        // Choosing "None" stores null.
        settings.getEolSettings().eolStyle = styles[i];
        return;
      }
    }
  }

  private JComponent buildPanel() {
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowRightStretched();
    for (int i = 0; i < options.length; i++) {
      mnemonics.addEditor(options[i]);
      builder.addRowLeft();
      builder.addRowLeft2();
    }
    builder.addRowRight();
    mnemonics.assignMnemonics();

    for (int i = 0; i < options.length; i++) {
      // Each button is placed at 2 * i, skipping the odd positions, one for each pair of rows
      // added in the loop above.
      builder.addComponent(options[i].getComponent(), 2 * i, 0);
    }
    return builder.panel;
  }
}
