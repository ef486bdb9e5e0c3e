package talvatra;

import javax.swing.JComponent;

/**
 * Asks for a new name and turns it into the command that renames the item. resolveFile shows its
 * own error and returns null to keep the dialog open.
 */
public abstract class FileNameDialog extends Dialog {
  private final TextFieldEditor nameField;
  private SvnCommand command;

  public FileNameDialog(String title, String label) {
    super(InputFailureHandler.getInstance());
    this.title = title;
    this.nameField = new TextFieldEditor(label);
    this.nameField.setColumnCount(30);
    initialize();
  }

  public abstract SvnCommand resolveFile(String name);

  /**
   * Prefills the name field.
   */
  public final void setName(String name) {
    nameField.setText2(name);
  }

  /**
   * The command of the last accepted name.
   */
  public final SvnCommand getCommand() {
    return command;
  }

  public final void showError(String message) {
    InputFailureHandler.getInstance().handle(new InvalidInputException(nameField, message));
  }

  public final JComponent buildPanel() {
    return FormPanelBuilder.buildCompactPanel(nameField);
  }

  public final void validate() throws InvalidInputException {
    if (nameField.getNonEmptyText() == null) {
      throw new InvalidInputException(nameField, "Please enter a name.");
    }
  }

  public final void onAccept() {
    String name = nameField.getNonEmptyText();
    if (name != null) {
      command = resolveFile(name);
      if (command == null) {
        return;
      }
    }
    super.onAccept();
  }
}
