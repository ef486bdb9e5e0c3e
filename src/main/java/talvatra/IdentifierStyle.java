/*
 * Defines four fixed identifier styles, each pairing a stored key, a display name and a diff
 * provider that works per character or through word and identifier matchers. values lists them in
 * a fixed order, saveTo writes a style's key, and load maps a stored key back to one of the four.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The type of semantic identifiers used within a document. It might have effects on advanced diff algorithms.
 */
public final class IdentifierStyle implements Named {
    public final static IdentifierStyle CHARACTER = new IdentifierStyle(
        "character",
        "Character-based",
        new StringDiffEngine()
    );
    public final static IdentifierStyle ALPHANUMERIC = new IdentifierStyle(
        "alphanumeric",
        "Alphanumeric words",
        new TextDiffProvider(new WordCharacterMatcher(), new WordCharacterMatcher())
    );
    /**
     * JAVA and C differ only in the extra identifier characters, "$_" against "_".
     */
    public final static IdentifierStyle JAVA = new IdentifierStyle(
        "java",
        "Java identifiers",
        new TextDiffProvider(new IdentifierStartMatcher("$_"), new WordBoundaryMatcher("$_"))
    );
    public final static IdentifierStyle C = new IdentifierStyle(
        "cpp",
        "C identifiers",
        new TextDiffProvider(new IdentifierStartMatcher("_"), new WordBoundaryMatcher("_"))
    );

    private final String key;
    private final String displayName;

    public final RepositoryLister filter;

    public static List values() {
        // A new list is built on each call, so callers may change it.
        final List list = new ArrayList();
        list.add(CHARACTER);
        list.add(ALPHANUMERIC);
        list.add(JAVA);
        list.add(C);

        return list;
    }

    public static void saveTo(DataWriter writer, String key, IdentifierStyle defaultStyle) throws StoreException {
        // Writes the key of the style passed in; a null style fails here.
        writer.putString(key, defaultStyle.key);
    }

    public static IdentifierStyle load(PreferenceSource source, String key, IdentifierStyle defaultStyle)
        throws StoreException
    {
        // With no stored value the default's key comes back and the loop finds it; with a null
        // default, a missing entry returns null right away.
        String stored = source.getString(key, defaultStyle != null ? defaultStyle.key : null);
        if (stored == null) {
            return defaultStyle;
        }

        Iterator it = IdentifierStyle.values().iterator();
        while (it.hasNext()) {
            IdentifierStyle style = (IdentifierStyle) it.next();
            // Example: a stored "cpp" returns C; an unknown key falls through to defaultStyle.
            if (style.key.equals(stored)) {
                return style;
            }
        }

        return defaultStyle;
    }

    public IdentifierStyle(String key, String displayName, RepositoryLister filter) {
        this.key = key;
        this.displayName = displayName;
        this.filter = filter;
    }

    public String getName() {
        return displayName;
    }
}
