package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Reads and writes the svn:externals property, one definition per line: "path [-rREV] URL".
 */
public final class ExternalsParser {

  /**
   * One externals definition; revision is null for the head revision.
   */
  public static final class External {
    public String path;
    public String url;
    public Long revision;

    public External(String path, String url, Long revision) {
      this.path = path;
      this.url = url;
      this.revision = revision;
    }
  }

  /**
   * A null value gives an empty list. Blank lines and comment lines starting with '#' are
   * skipped; a definition that starts with the URL ("URL path") is read too.
   */
  public static final List parse(String value) {
    List result = new ArrayList();
    if (value == null) {
      return result;
    }
    for (StringTokenizer lines = new StringTokenizer(value, "\r\n"); lines.hasMoreTokens();) {
      String line = lines.nextToken().trim();
      if (line.length() == 0 || line.startsWith("#")) {
        continue;
      }
      List words = new ArrayList();
      Long revision = null;
      for (StringTokenizer tokens = new StringTokenizer(line); tokens.hasMoreTokens();) {
        String word = tokens.nextToken();
        if (word.startsWith("-r")) {
          String number = word.length() > 2 ? word.substring(2)
              : (tokens.hasMoreTokens() ? tokens.nextToken() : "");
          try {
            revision = Long.valueOf(number);
          } catch (NumberFormatException e) {
            words.clear();
            break;
          }
        } else {
          words.add(word);
        }
      }
      if (words.size() < 2) {
        continue;
      }
      String first = (String)words.get(0);
      String last = (String)words.get(words.size() - 1);
      if (first.indexOf("://") >= 0 || first.startsWith("^/")) {
        result.add(new External(last, first, revision));
      } else {
        result.add(new External(first, last, revision));
      }
    }
    return result;
  }

  public static final String format(List externals) {
    StringBuffer buffer = new StringBuffer();
    for (Iterator i = externals.iterator(); i.hasNext();) {
      External external = (External)i.next();
      buffer.append(external.path);
      if (external.revision != null) {
        buffer.append(" -r").append(external.revision);
      }
      buffer.append(' ').append(external.url).append('\n');
    }
    return buffer.toString();
  }
}
