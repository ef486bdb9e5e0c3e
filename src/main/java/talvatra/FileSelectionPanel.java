/*
 * Wizard page that asks for an existing local directory. validate() rejects an empty selection, a
 * path that does not exist or a path that is not a directory, with an error tied to the path
 * field. onEnter hands the chosen file to the dialog and then signals that the page was entered.
 */
package talvatra;

import java.io.File;

import javax.swing.JComponent;

public final class FileSelectionPanel extends NamedAction {
  /**
   * Declared before panel because field initializers run in textual order, and buildPanel() uses
   * fileField.
   */
  private final PathField fileField = PathField.create(CreateModuleTexts.getLocalDirectoryLabel());
  
  private final JComponent panel = buildPanel();
  
  public FileSelectionPanel() {
    super(CreateModuleTexts.getDirectoryLabel());
  }
  
  public final JComponent getComponent() {
    return this.panel;
  }
  
  public final void validate() throws InvalidInputException {
    File f = getSelectedFile();
    if (f != null && f.exists() && f.isDirectory())
      return; 
    throw new InvalidInputException(this.fileField, CreateModuleTexts.getInvalidDirectoryMessage());
  }
  
  public final void onEnter(PageContext callback) {
    ((DirectoryDialog)callback).setDirectory(getSelectedFile());
    callback.pageEntered();
  }
  
  private File getSelectedFile() {
    return this.fileField.getFile();
  }
  
  private JComponent buildPanel() {
    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();
    builder.addRowLeft();
    builder.addRowLeft(10);
    builder.addRowLeft();
    NoteTextArea hint = new NoteTextArea(CreateModuleTexts.getDirectoryHint());
    // The hint sits at cell 0,0 with spans 1 and 3, and the path editor at cell 2,0.
    builder.addComponent(hint, 0, 0, 1, 3);
    builder.addEditor(this.fileField, 2, 0);
    return builder.panel;
  }
}
