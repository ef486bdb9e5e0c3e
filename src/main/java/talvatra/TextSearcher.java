package talvatra;

/**
 * Finds a text in an editor from its selection on, and selects the match.
 */
public final class TextSearcher {
  private final String text;
  private final boolean matchCase;

  public TextSearcher(String text, boolean matchCase) {
    this.text = matchCase ? text : text.toLowerCase();
    this.matchCase = matchCase;
  }

  /**
   * Searches forward from the end of the selection (from its start when next is false) or backward
   * from its start; returns false when there is no match.
   */
  public final boolean find(TextEditor editor, boolean forward, boolean next) {
    if (text.length() == 0) {
      return false;
    }
    String content = matchCase ? editor.getText() : editor.getText().toLowerCase();
    int index;
    if (forward) {
      index = content.indexOf(text, next ? editor.getSelectionEnd() : editor.getSelectionStart());
    } else {
      index = content.lastIndexOf(text, editor.getSelectionStart() - 1);
    }
    if (index < 0) {
      return false;
    }
    editor.select(index, index + text.length());
    return true;
  }
}
