/*
 * Applies text edits straight to a wrapped ResultMerger: removeRange and insertString announce the
 * edit to the source document's listeners, run a remover or inserter on the content, and then fire
 * the change. Instances come only from wrap, which requires non-null content, and isModified
 * always reports true.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Position;

/**
 * Document that applies insertions and removals directly to the wrapped content.
 */
public final class UndoableDocument2 implements UndoableDocument {

    public static final UndoableDocument wrap(ResultMerger content) {
        return new UndoableDocument2(content);
    }

    /**
     * The list of registered undoable edit listeners.
     */
    private final List listeners = new ArrayList();

    /**
     * The content wrapped by this class.
     */
    private final ResultMerger content;

    /**
     * Creates a new <code>UndoableDocument2</code> instance.
     *
     * @param content the content to wrap
     */
    private UndoableDocument2(ResultMerger content) {
        Preconditions.checkNotNull(content);

        this.content = content;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean isModified() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    public final void addUndoableEditListener(UndoableEditListener listener) {
        // Listeners are kept in a plain list, so adding one twice stores it twice and a single
        // remove drops only its first copy.
        this.listeners.add(listener);
    }

    /**
     * {@inheritDoc}
     */
    public final void removeUndoableEditListener(UndoableEditListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * {@inheritDoc}
     */
    public final Position createPosition(int lineCount) {
        return new FixedPosition(lineCount);
    }

    /**
     * {@inheritDoc}
     */
    public final void removeRange(EditorDocument source, int pos, int len) {
        source.listeners.beginRemove(pos, len);

        try {
            new TextRemover(source, this.content, pos, len).remove();
        }
        finally {
            // fireChange sits in finally so listeners get the closing notice even when the removal
            // throws, pairing each beginRemove with a fireChange.
            source.listeners.fireChange();
        }
    }

    public final void insertString(EditorDocument source, int pos, String str) throws BadLocationException {
        source.listeners.beginInsert(pos, str.length());

        try {
            new TextInserter(source, this.content, pos, str).insert();
        }
        finally {
            source.listeners.fireChange();
        }
    }
}
