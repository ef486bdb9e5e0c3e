package talvatra;

/**
 * Creates the text areas of the forms.
 */
public final class TextAreaFactory {
  private TextAreaFactory() {
  }

  /**
   * A text area for a commit message.
   */
  public static final TextAreaField create() {
    return create(Labels.getCommitMessageLabel());
  }

  public static final TextAreaField create(String label) {
    return new TextAreaField(label);
  }
}
