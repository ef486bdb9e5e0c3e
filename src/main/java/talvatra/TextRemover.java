package talvatra;

import java.util.List;

/**
 * Removes a range of text from an editor document. The lines the range touches are replaced by the
 * lines of what remains of them, with attributes merged from the first and last of them.
 */
public final class TextRemover {
  private final EditorDocument document;
  private final ResultMerger attributes;
  private final int offset;
  private final int length;

  public TextRemover(EditorDocument document, ResultMerger attributes, int offset, int length) {
    this.document = document;
    this.attributes = attributes;
    this.offset = offset;
    this.length = length;
  }

  /**
   * The range must lie inside the document; an empty range changes nothing.
   */
  public final void remove() {
    if (length == 0) {
      return;
    }
    TextLine first = document.rootElement.getLineAt(offset);
    TextLine last = document.rootElement.getLineAt(offset + length - 1);
    Preconditions.check(first != null && last != null);

    String remaining = first.getText().substring(0, offset - first.getStartOffset())
        + last.getText().substring(offset + length - last.getStartOffset());
    List lines = TextUtils.splitKeepingDelimiters(remaining, "\n", false);
    int end = lines.size() - 1;
    // A trailing empty piece is dropped, as on insertion.
    if (end >= 0 && ((String) lines.get(end)).length() == 0) {
      lines.remove(end);
    }
    TextInserter.insertLines(first, last, (String[]) lines.toArray(new String[0]), attributes);
  }
}
