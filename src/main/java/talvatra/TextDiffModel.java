/*
 * Holds two line lists for a diff, both raw and whitespace-normalised. getCell diffs only the
 * normalised lines. The row count follows the source lines and the column count the target lines.
 * Column names and tooltips show raw source and target text.
 */
package talvatra;

import java.util.List;

public final class TextDiffModel implements ColumnSource {
  private final String[] sourceTexts;
  private final String[] targetTexts;
  private final String[] normalizedSources;
  private final String[] normalizedTargets;

  public static final String normalize(String s) {
    // One trailing newline is ignored.
    int count = s.length() > 0 && s.charAt(s.length() - 1) == '\n' ? s.length() - 1 : s.length();

    StringBuffer buffer = new StringBuffer();

    boolean pending = false;

    for (int i = 0; i < count; i++) {
      char c;

      // Runs of whitespace other than newline become one space only when a kept character follows,
      // while newlines inside the text are kept. For example, "  a\t\tb  \n" becomes " a b": the
      // leading run gives one space and the trailing run is dropped.
      if ((c = s.charAt(i)) == '\n' || !Character.isWhitespace(c)) {
        if (pending) {
          buffer.append(' ');
          pending = false;
        }
        buffer.append(c);
      } else {
        pending = true;
      }
    }

    return buffer.toString();
  }

  public TextDiffModel(List sourceLines, List targetLines) {
    sourceTexts = (String[]) sourceLines.toArray(new String[sourceLines.size()]);
    targetTexts = (String[]) targetLines.toArray(new String[targetLines.size()]);
    normalizedSources = normalizeAll(sourceTexts);
    normalizedTargets = normalizeAll(targetTexts);
  }

  public final RowSource getCell(ThrowingTask options) throws DiffException {
    DiffLines lines;
    (lines = new DiffLines()).setData(normalizedSources, normalizedTargets, options);
    return new LineDiffSequence(lines, options);
  }

  public final int getRowCount() {
    return normalizedSources.length;
  }

  public final int getColumnCount() {
    return normalizedTargets.length;
  }

  public final String getColumnName(int i) {
    return sourceTexts[i];
  }

  public final String getColumnTooltip(int i) {
    return targetTexts[i];
  }

  private static String[] normalizeAll(String[] ss) {
    String[] result = new String[ss.length];
    for (int i = 0; i < ss.length; i++) {
      result[i] = normalize(ss[i]);
    }
    return result;
  }
}
