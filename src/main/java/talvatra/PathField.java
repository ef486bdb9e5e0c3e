/*
 * Text field with a browse button that fills in a path chosen from a file chooser, and reads the
 * text back as a path or File.
 */
package talvatra;

import java.io.File;

public final class PathField extends DecoratedComponent {
  private final boolean append;

  public static final PathField create(String s) {
    return new PathField(new TextFieldEditor(s), false, true);
  }

  public PathField(TextFieldInput textField, boolean flag) {
    this(textField, false, flag);
  }

  private PathField(TextFieldInput textField, boolean append, boolean flag) {
    super(textField, flag);
    this.append = append;
    getPanel().setIcon(Icons.getBrowseIcon());
  }

  public final String getPath() {
    return getPathValue().getNonEmptyText();
  }

  /**
   * Returns null when getPath yields null.
   */
  public final File getFile() {
    final String path = getPath();
    if (path == null) {
      return null;
    }
    return new File(path);
  }

  public final TextFieldInput getPathValue() {
    return (TextFieldInput) wrapped;
  }

  /**
   * The chooser starts at the current text. When a file is picked, append mode with existing text
   * gives "old;new"; otherwise the text is replaced. The change event fires even when nothing is
   * picked.
   */
  public final void onAction() {
    final FileChooser chooser = FileChooser.create();
    chooser.setSelectedFile(new File(getPathValue().getText2()));

    final WindowContext context = WindowContext.ofComponent(getButton());
    if (context.contains(chooser)) {
      final String path = chooser.getSelectedFile().getAbsolutePath();
      final String oldValue = getPathValue().getText2().trim();
      if (append && (oldValue.length() != 0)) {
        getPathValue().setText2(oldValue + ';' + path);
      } else {
        getPathValue().setText2(path);
      }
    }

    fireChanged();
  }
}
