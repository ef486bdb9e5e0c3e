package talvatra;

/**
 * Supplies the text a view shows; a TextEditorTab has none of its own.
 */
public interface SourceProvider {
}
