package talvatra;

import javax.swing.text.PlainDocument;

/**
 * The empty document a text editor shows until it gets its editor document.
 */
public final class TextEditorDocument extends PlainDocument {
}
