package talvatra;

import java.io.File;

/**
 * A file field placed in a form: the editor with its browse button, and the chosen file.
 */
public final class LabeledFileField extends TextFieldBinding2 {
  public final FileField editor;

  /**
   * Wide enough for a path, as the command fields of PathOptions (20 columns).
   */
  public LabeledFileField(FileField editor) {
    super(editor, 20, Alignment.LEFT);
    this.editor = editor;
  }

  /**
   * Null while no file is entered.
   */
  public final File getFile() {
    return editor.getFile();
  }
}
