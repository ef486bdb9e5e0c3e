/*
 * A wizard page that asks for a new project's name. initialize must run before validate: it fills
 * the field with the directory's name and keeps the settings object that validate writes the name
 * into. validate throws InvalidInputException, pointing at the field, when getNonEmptyText returns
 * null. The panel is built once, in the constructor.
 */
package talvatra;

import java.io.File;

import javax.swing.JComponent;

public final class NewProjectPage extends NamedAction {
  private final TextFieldEditor nameField;




  private final JComponent panel;
  private FileRootSettings project;

  public NewProjectPage() {
    super("Project Name");
    nameField = new TextFieldEditor(ProjectManagerStrings.projectNameText());
    panel = createPanel();
  }

  public final JComponent getComponent() {
    return panel;
  }

  public final void validate() throws InvalidInputException {
    String projectName;
    // The name is written to the settings only after it passes the non-empty check.
    if ((projectName = nameField.getNonEmptyText()) == null) {
      throw new InvalidInputException(nameField, "Please enter a name for the new project.");
    } else {
      project.name = projectName;
      return;
    }
  }

  public final void initialize(File directory, FileRootSettings settings) {
    // File.getName gives the last path segment, so the default name is the chosen directory's own
    // name.
    nameField.setText2(directory.getName());
    project = settings;
  }

  private JComponent createPanel() {
    MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();
    mnemonicAssigner.addEditor(nameField);
    mnemonicAssigner.assignMnemonics();

    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();
    builder.addRowLeft();
    builder.addRowLeft(10);
    builder.addRowLeft();
    builder.addComponent(new NoteTextArea("Enter the name of the new project."), 0, 0, 1, 3);
    builder.addEditor(nameField, 2, 0);

    return builder.panel;

  }
}
