/*
 * Converts between ChangeFlags and a space-separated keyword string. Formatting writes one
 * canonical name per set flag. Parsing accepts every alias of each group.
 */
package talvatra;

import java.util.Iterator;
import java.util.List;

public final class KeywordSupport
{
  /**
   * The first entry of each array is the canonical name used by formatKeywords. The others are
   * aliases accepted only when parsing.
   */
  private static final String[] dateKeywords = {"Date", "LastChangedDate"};
  private static final String[] revisionKeywords = {"Revision", "Rev", "LastChangedRevision"};
  private static final String[] authorKeywords = {"Author", "LastChangedBy"};
  private static final String[] urlKeywords = {"URL", "HeadURL"};
  private static final String[] idKeywords = {"Id"};

  public static final String formatKeywords(final ChangeFlags p_keywords)
  {
    if (p_keywords == null)
      return null;

    final StringBuffer keywords = new StringBuffer();

    // Flags are appended in a fixed order, each after a space. For example, deleted and ignored
    // give " Date Id" before trimming.
    if (p_keywords.deleted)
    {
      keywords.append(" ");
      keywords.append(dateKeywords[0]);
    }

    if (p_keywords.replaced)
    {
      keywords.append(" ");
      keywords.append(revisionKeywords[0]);
    }

    if (p_keywords.added)
    {
      keywords.append(" ");
      keywords.append(authorKeywords[0]);
    }

    if (p_keywords.updated)
    {
      keywords.append(" ");
      keywords.append(urlKeywords[0]);
    }

    if (p_keywords.ignored)
    {
      keywords.append(" ");
      keywords.append(idKeywords[0]);
    }

    // The trim drops the leading space. When no flag is set the result is the empty string, not
    // null.
    return keywords.toString().trim();
  }

  public static final ChangeFlags parseKeywords(final String p_keywordList)
  {
    if (p_keywordList == null)
      return ChangeFlags.NONE;

    // Splits on spaces and tabs. Only tokens equal to a keyword match, so any other tokens set no
    // flag.
    final List keywords = TextUtils.splitKeepingDelimiters(TextUtils.nullToEmpty(p_keywordList), " \t", false);

    boolean date = false;
    boolean revision = false;
    boolean author = false;
    boolean url = false;
    boolean id = false;

    for (Iterator it = keywords.iterator(); it.hasNext();)
    {
      final String keyword = (String)it.next();

      // Matching ignores case, so "rev HEADURL" sets both revision and url.
      date |= containsKeyword(keyword, dateKeywords);
      revision |= containsKeyword(keyword, revisionKeywords);
      author |= containsKeyword(keyword, authorKeywords);
      url |= containsKeyword(keyword, urlKeywords);
      id |= containsKeyword(keyword, idKeywords);
    }

    return ChangeFlags.getInstance(author, date, id, revision, url);
  }

  private static boolean containsKeyword(final String p_keyword, final String[] p_list)
  {
    for (int i = 0; i < p_list.length; i++)
    {
      if (p_list[i].equalsIgnoreCase(p_keyword))
        return true;
    }

    return false;
  }
}
