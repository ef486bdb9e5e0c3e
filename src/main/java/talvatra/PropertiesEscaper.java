/*
 * unescape reverses backslash escapes, including the four-hex-digit unicode form. escape and
 * escapeTo produce those escapes: they escape the separators = : # ! and every character outside
 * 32 to 126. quote is a separate double-quoted form. It passes through characters 32 to 127 and
 * the listed umlauts, and escapes backslash, the double quote and control characters.
 */
package talvatra;

/**
 * Escapes and unescapes strings in Java properties syntax.
 */
public final class PropertiesEscaper {

    public static final String unescape(String text) {
        int length = text.length();
        StringBuffer buffer = new StringBuffer(length);
        int index = 0;

        while(index < length) {
            char ch;
            // 92 is the backslash; any other character is copied unchanged.
            if((ch = text.charAt(index++)) != 92) {
                buffer.append(ch);
            } else {
                char escaped;
                // A lone backslash at the very end is rejected.
                if(index >= length) {
                    throw new IllegalArgumentException("Malformed escape at end of string.");
                }
                if((escaped = text.charAt(index++)) == 117) {
                    try {
                        int start = index;
                        index += 4;
                        buffer.append((char) Integer.parseInt(text.substring(start, index), 16));
                        continue;
                    } catch(Exception e) {
                        throw new IllegalArgumentException("Malformed \\uxxxx encoding.");
                    }
                }

                // t, r, n and f map to tab, carriage return, line feed and form feed. Any other
                // escaped character, such as \= or \\, stands for itself.
                if(escaped == 116) {
                    escaped = 9;
                } else if(escaped == 114) {
                    escaped = 13;
                } else if(escaped == 110) {
                    escaped = 10;
                } else if(escaped == 102) {
                    escaped = 12;
                }

                buffer.append(escaped);
            }
        }

        return buffer.toString();
    }

    public static final String escape(String text, boolean escapeAllSpaces) {
        // Doubling the capacity covers every character gaining one backslash; unicode escapes may
        // still make the buffer grow.
        StringBuffer buffer = new StringBuffer(text.length() * 2);
        escapeTo(text, escapeAllSpaces, buffer);
        return buffer.toString();
    }

    public static final void escapeTo(String text, boolean escapeAllSpaces, StringBuffer buffer) {
        int length = text.length();

        for(int index = 0; index < length; ++index) {
            char ch;
            switch(ch = text.charAt(index)) {
                case 9:
                    buffer.append('\\');
                    buffer.append('t');
                    break;
                case 10:
                    buffer.append('\\');
                    buffer.append('n');
                    break;
                case 12:
                    buffer.append('\\');
                    buffer.append('f');
                    break;
                case 13:
                    buffer.append('\\');
                    buffer.append('r');
                    break;
                case 32:
                    // A space at index 0 is always escaped, and later spaces only when
                    // escapeAllSpaces is set. For example, " a b" becomes "\ a b" when the flag is
                    // false.
                    if(index == 0 || escapeAllSpaces) {
                        buffer.append('\\');
                    }

                    buffer.append(' ');
                    break;
                case 92:
                    buffer.append('\\');
                    buffer.append('\\');
                    break;
                default:
                    if(ch < 32 || ch > 126) {
                        appendEscaped(buffer, ch);
                    } else {
                        // In properties syntax these would otherwise be read as key separators or
                        // comment starters.
                        if("=:#!".indexOf(ch) != -1) {
                            buffer.append('\\');
                        }

                        buffer.append(ch);
                    }
            }
        }

    }

    public static final String quote(String text) {
        StringBuffer buffer;
        (buffer = new StringBuffer()).append('\"');

        for(int index = 0; index < text.length(); ++index) {
            char ch;
            if((ch = text.charAt(index)) == 92) {
                buffer.append("\\\\");
            } else if(ch == 34) {
                buffer.append("\\\"");
            } else if(ch >= 32 && ch <= 127) {
                buffer.append(ch);
            } else if("äöüÄÖÜß".indexOf(ch) >= 0) {
                buffer.append(ch);
            } else if(ch == 13) {
                buffer.append("\\r");
            } else if(ch == 12) {
                buffer.append("\\f");
            } else if(ch == 9) {
                buffer.append("\\t");
            } else if(ch == 10) {
                buffer.append("\\n");
            } else {
                appendEscaped(buffer, ch);
            }
        }

        buffer.append('\"');
        return buffer.toString();
    }

    private static void appendEscaped(StringBuffer buffer, char ch) {
        buffer.append(toUnicodeEscape(ch));
    }

    private static String toUnicodeEscape(char ch) {
        StringBuffer buffer;
        (buffer = new StringBuffer(6)).append(Integer.toHexString(ch));
        StringUtil.padBufferAt(buffer, 4, 0, '0');
        buffer.insert(0, "\\u");
        return buffer.toString();
    }
}
