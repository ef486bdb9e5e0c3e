package talvatra;

import java.io.IOException;

/**
 * The window a TextEditorTab is shown in; its messages and dialogs go through window, and it is
 * told when the edited file is saved or modified.
 */
public abstract class EditorHost {
  public final WindowContext window;

  public EditorHost(WindowContext window) {
    this.window = window;
  }

  public abstract void fileSaved();

  public abstract void setModified(boolean modified);

  public void showError(IOException e) {
    window.putTrimmed(e.getMessage(), "Save");
  }
}
