package talvatra;

/**
 * The empty document a text editor shows until it gets its editor document.
 */
public final class TextEditorDocument extends EditorDocument {
  public TextEditorDocument() {
    super(new EmptyNodeProvider(), UndoableDocument2.wrap(new ResultMerger() {
      public Prioritized merge(TextLine fromOurs, TextLine fromOthers) {
        return new NullOrderKey();
      }
    }), new LineBuffer(), new LineArrayCollector());
  }
}
