/*
 * Static string helpers: joining two parts with an optional separator, padding to a length at the
 * end or at an index, trimming with null or empty normalisation, splitting on single-character
 * delimiters while optionally keeping them, and small StringBuffer utilities.
 */
package talvatra;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class TextUtils {
	/**
	 * join("a", "/", "b") is "a/b", join("", "/", "b") is "b", and join(null, "/", null) is an
	 * empty string.
	 */
	public static final String join(String first, String separator, String second)
	{
		return appendAll(null, first, separator, second).toString();
	}

	public static final StringBuffer appendAll(StringBuffer buffer, String first, String separator, String second)
	{
		if (buffer == null) {
			buffer = new StringBuffer();
		}

		// Empty parts count as absent, so the separator appears only between two present parts.
		if ((first != null) && (first.length() == 0)) {
			first = null;
		}

		if ((second != null) && (second.length() == 0)) {
			second = null;
		}

		if (first != null) {
			buffer.append(first);
			if ((second != null) && (separator != null)) {
				buffer.append(separator);
			}
		}

		if (second != null) {
			buffer.append(second);
		}

		return buffer;
	}

	/**
	 * Padding is appended after the text: padLeft("7", 3, '0') gives "700"; text already at or
	 * beyond the limit keeps its content.
	 */
	public static final String padLeft(String text, int limit, char padding)
	{
		if (text.length() == limit) {
			return text;
		}

		StringBuffer buffer = new StringBuffer(limit);
		buffer.append(text);
		padBuffer(buffer, limit, padding);
		return buffer.toString();
	}

	/**
	 * Inserts padding at the offset: padAt("ab", 4, 1, '-') gives "a--b"; an offset outside the
	 * text pads at the end.
	 */
	public static final String padAt(String text, int limit, int offset, char padding)
	{
		if (text.length() == limit) {
			return text;
		}

		StringBuffer buffer = new StringBuffer(limit);
		buffer.append(text);
		padBufferAt(buffer, limit, offset, padding);
		return buffer.toString();
	}

	public static final StringBuffer padBuffer(StringBuffer buffer, int minimum, char padding)
	{
		return padBufferAt(buffer, minimum, -1, padding);
	}

	/**
	 * A negative index or one at or past the end appends; otherwise each padding char is inserted
	 * at the same index. A buffer already at least minimum long is left as is.
	 */
	public static final StringBuffer padBufferAt(StringBuffer buffer, int minimum, int index, char padding)
	{
		buffer.ensureCapacity(minimum);
		if ((index < 0) || (index >= buffer.length())) {
			while (buffer.length() < minimum) {
				buffer.append(padding);
			}
		} else {
			while (buffer.length() < minimum) {
				buffer.insert(index, padding);
			}
		}

		return buffer;
	}

	/**
	 * Null or all-whitespace input gives null; otherwise the trimmed text.
	 */
	public static final String emptyToNull(String text)
	{
		if (text == null) {
			return null;
		}

		String result;
		if ((result = text.trim()).length() == 0) {
			return null;
		}

		return result;
	}

	/**
	 * Same as emptyToNull but yields an empty string instead of null.
	 */
	public static final String nullToEmpty(String text)
	{
		if (text == null) {
			return "";
		}

		String result;
		if ((result = text.trim()).length() == 0) {
			return "";
		}

		return result;
	}

	public static final boolean isBlank(String text)
	{
		if (emptyToNull(text) == null) {
			return true;
		}

		return false;
	}

	/**
	 * Each delimiter char is its own token. A leading delimiter adds an empty first field and a
	 * trailing one an empty last field; without keepDelimiters, adjacent delimiters add an empty
	 * field between them. ",a,,b" with "," gives "", "a", "", "b" when dropping and "", ",", "a",
	 * ",", ",", "b" when keeping; an empty value gives an empty list.
	 */
	public static final List splitKeepingDelimiters(String value, String delimiters, boolean keepDelimiters)
	{
		List list = new ArrayList();
		boolean first = true;
		boolean wasDelim = false;
		for (StringTokenizer tokenizer = new StringTokenizer(value, delimiters, true); tokenizer.hasMoreTokens(); first = false) {
			String token;
			if (((token = tokenizer.nextToken()).length() == 1) && (delimiters.indexOf(token.charAt(0)) >= 0)) {
				if (first) {
					list.add("");
				}

				if (keepDelimiters) {
					list.add(token);
				} else if (wasDelim) {
					list.add("");
				}

				wasDelim = true;
			} else {
				list.add(token);
				wasDelim = false;
			}
		}

		if (wasDelim) {
			list.add("");
		}

		return list;
	}

	public static final String intern(String text)
	{
		if (text != null) {
			return text.intern();
		}

		return null;
	}

	public static final void replaceChars(StringBuffer buffer, char source, char replacement)
	{
		for (int index = 0; index < buffer.length(); index++) {
			if (buffer.charAt(index) == source) {
				buffer.setCharAt(index, replacement);
			}
		}
	}

	public static final boolean containsChar(String text, char marker)
	{
		if (text.indexOf(marker) >= 0) {
			return true;
		}

		return false;
	}

	public static final boolean containsText(String text, String marker)
	{
		if (text.indexOf(marker) >= 0) {
			return true;
		}

		return false;
	}

	/**
	 * Returns the contents and empties the buffer so it can be reused.
	 */
	public static final String drain(StringBuffer buffer)
	{
		String result = buffer.toString();
		buffer.setLength(0);
		return result;
	}
}
