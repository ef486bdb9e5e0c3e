package talvatra;

import java.util.List;

import javax.swing.text.BadLocationException;

/**
 * Utility for inserting text into an editor document.
 */
public final class TextInserter {

	private final EditorDocument document;

	private final ResultMerger attributes;

	private final int offset;

	private final String text;


	/**
	 * Replaces a range within the specified document by an array of new lines having the same attributes like the first line.
	 *
	 * @param first the first line to be removed
	 * @param last  the last line to be removed (or first for an insertion)
	 * @param lines the lines to be inserted
	 */
	public static final void insertLines(TextLine first, TextLine last, String[] lines, ResultMerger resultMerger) {
		LineRootElement root = first.textBlock;
		// The position is taken before removal, so the new lines take the place of the removed
		// ones.
		int index = root.indexOf(first);

		EditorDocument document = (EditorDocument) first.textBlock.document;

		// Remove existing lines
		TextLine current = first;
		TextLine removed;

		// Removes first through last inclusive; last must be first itself or a later sibling of
		// it.
		do {
			removed = current;
			current = TreeNavigator.nextSibling(current);
			root.removeLine(removed);
		}
		while (removed != null && removed != last);

		// Insert new lines
		for (int i = 0; i < lines.length; i++) {
			// The attributes are merged from the removed boundary lines for every inserted line.
			document.insertAt(lines[i], resultMerger.merge(first, last), index + i);
		}
	}


	/**
	 * Creates an inserter for the specified attributes and offset as well as the new text.
	 *
	 * @param attributes the attributes to be used
	 * @param offset     the offset to insert the new text
	 * @param text       the new text
	 */
	public TextInserter(EditorDocument document, ResultMerger attributes, int offset, String text) {
		this.document = document;
		this.attributes = attributes;
		this.offset = offset;
		this.text = text;
	}

	/**
	 * Sets the text and attributes for the text as given during construction.
	 */
	public final void insert() throws BadLocationException {
		int lineIndex = document.rootElement.getLineIndexAt(offset);

		TextLine line;
		// No line at the offset means the offset lies outside the document.
		if ((line = document.rootElement.getLine(lineIndex)) == null) {
			throw new BadLocationException("Can't insert for offset " + offset, offset);
		}

		String[] lines = splitLines(line, offset, text);

		// Replaces the single affected line with the lines that result from the insertion.
		insertLines(line, line, lines, attributes);
	}

	// Returns an array of lines with the specified text inserted at the given offset
	private static String[] splitLines(TextLine line, int offset, String inTextInsertion) {
		int offsetInLine;
		// The offset must fall inside the line; the line end is allowed, which appends.
		Preconditions.check((offsetInLine = offset - line.getStartOffset()) >= 0 && offsetInLine <= line.length);

		// Concatenate text for all lines separated by \n
		String textBeforeInsertion = line.getText().substring(0, offsetInLine);
		String textAfterInsertion = line.getText().substring(offsetInLine);

		StringBuffer buffer = new StringBuffer();
		buffer.append(textBeforeInsertion);
		buffer.append(inTextInsertion);
		buffer.append(textAfterInsertion);

		List totalLines = TextUtils.splitKeepingDelimiters(buffer.toString(), "\n", false);

		int last;
		// A trailing empty piece is dropped, so text ending in a line break adds no extra empty
		// line.
		if ( ((String)totalLines.get(last = totalLines.size() - 1)).length() == 0) {
			totalLines.remove(last);
		}
		return (String[]) totalLines.toArray(new String[0]);
	}
}
