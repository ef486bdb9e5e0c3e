package talvatra;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the lines of both sides of a comparison. When a side cannot be read, the error is shown,
 * both sides are read-only and the unreadable side is empty.
 */
public final class CompareContentLoader {
  public List leftText;
  public List rightText;
  /**
   * Whether the left or right text ends with a line break.
   */
  public final boolean leftFormat;
  public final boolean rightFormat;
  public boolean readOnly;

  public CompareContentLoader(StreamSource left, StreamSource right, WindowContext dialogs) {
    leftText = read(left, dialogs);
    rightText = read(right, dialogs);
    leftFormat = endsWithLineBreak(leftText);
    rightFormat = endsWithLineBreak(rightText);
  }

  /**
   * A missing source (e.g. the old side of an added file) reads as no lines.
   */
  private List read(StreamSource source, WindowContext dialogs) {
    if (source == null) {
      return new ArrayList();
    }
    try {
      Reader reader = new InputStreamReader(source.openStream());
      try {
        return new LineCollector().readAllLines(reader);
      } finally {
        reader.close();
      }
    } catch (IOException e) {
      readOnly = true;
      dialogs.putTrimmed(e.getMessage(), source.toString());
      return new ArrayList();
    }
  }

  /**
   * The last line read never ends with a line break; it is empty when the text did.
   */
  private static boolean endsWithLineBreak(List lines) {
    return lines.size() > 1 && ((String) lines.get(lines.size() - 1)).length() == 0;
  }
}
