package talvatra;

/**
 * Text field for a directory path in the repository, such as "trunk" or "tags/1.0".
 */
public final class DirectoryField {
  public final TextFieldEditor field;

  public DirectoryField(String label) {
    this.field = new TextFieldEditor(label);
  }

  public final void setDirectory(String path) {
    this.field.setText2(path);
  }

  /**
   * The entered path; a missing or invalid one is reported on the field.
   */
  public final String commitText() throws InvalidInputException {
    String text = this.field.getTextOrNull();
    if (text == null || !RepositoryPath.isValid(text)) {
      throw new InvalidInputException(this.field, "Please enter a valid path for '" + this.field.title + "'.");
    }
    return text;
  }

  /**
   * The entered path below the root, or null when it is missing or invalid.
   */
  public final RefreshState parseText() {
    String text = this.field.getTextOrNull();
    if (text == null || !RepositoryPath.isValid(text)) {
      return null;
    }
    return RefreshState.resolve(RefreshState.ROOT, text);
  }
}
