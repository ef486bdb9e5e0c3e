/*
 * Provides a form text field holding a file path, with a browse icon and drag-and-drop installed
 * on its text component. browse passes the current path, or null when the text is empty, to the
 * FileResolver. It then writes back the absolute path of the chosen file.
 */
package talvatra;

import java.io.File;

import javax.swing.JTextField;

public final class FileField extends ClearableTextField {
  private final FileResolver resolver;

  public FileField(final String label, final FileResolver resolver) {
    super(label);
    Preconditions.checkNotNull(resolver);
    this.resolver = resolver;
    setIcon(Icons.getBrowseIcon());
  }

  public final void browse() {
    final WindowContext context;
    context = WindowContext.ofComponent(getComponent());
    File file;
    final String path;
    path = getNonEmptyText();
    if (path != null) {
      file = new File(path);
    } else {
      file = null;
    }
    final File result;
    result = this.resolver.resolve(context, file);
    // A null result leaves the text unchanged and fires no change event; prepareComponent runs in
    // both cases.
    if (result != null) {
      setText(result.getAbsolutePath());
      fireChanged();
    }
    prepareComponent();
  }

  public final void onClear() {
    // The field's clear action opens the file chooser instead of emptying the text.
    browse();
  }

  public final JTextField createTextField() {
    final JTextField textField;
    textField = super.createTextField();
    FileDropHandler.install(textField);
    return textField;
  }

  public final File getFile() {
    final String path;
    path = getNonEmptyText();
    if (path == null) {
      return null;
    }
    return new File(path);
  }

  public final void setFile(final File file) {
    String value;
    if (file != null) {
      // setFile writes the path as given, not made absolute as browse does; a null file clears the
      // text.
      value = file.getPath();
    } else {
      value = null;
    }
    setText(value);
  }
}
