package talvatra;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * The viewport of a scroll pane that shows a TextEditor.
 */
public final class EditorViewport extends JViewport {
  public final TextEditor editor;
  public final JScrollPane scrollPane;

  /**
   * Installs a new viewport with a new editor in the scroll pane.
   */
  public static final EditorViewport create(DisplayStyle style, JScrollPane scrollPane) {
    EditorViewport viewport = new EditorViewport(new TextEditor(style), scrollPane);
    scrollPane.setViewport(viewport);
    return viewport;
  }

  private EditorViewport(TextEditor editor, JScrollPane scrollPane) {
    this.editor = editor;
    this.scrollPane = scrollPane;
    setView(editor);
  }
}
