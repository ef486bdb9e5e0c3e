package talvatra;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines of a multi-line property value such as svn:ignore.
 */
public final class LineList {
  private final List lines = new ArrayList();

  /**
   * Null gives no lines; empty lines are dropped.
   */
  public LineList(String text) {
    if (text == null) {
      return;
    }
    String[] parts = text.split("\r\n|\r|\n");
    for (int i = 0; i < parts.length; i++) {
      if (parts[i].trim().length() > 0) {
        lines.add(parts[i]);
      }
    }
  }

  /**
   * A line already present is not added again.
   */
  public final void addLine(String line) {
    if (!lines.contains(line)) {
      lines.add(line);
    }
  }

  /**
   * The lines, each ended by a line break.
   */
  public final String toText() {
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < lines.size(); i++) {
      buffer.append(lines.get(i)).append('\n');
    }
    return buffer.toString();
  }
}
