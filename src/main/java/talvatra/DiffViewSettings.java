/*
 * Holds diff view display and comparison options as public fields, exposes them to drawing code
 * through the DisplayStyle getters, and saves and restores them under fixed keys through writeTo
 * and readFrom.
 */
package talvatra;

import java.awt.Color;

public final class DiffViewSettings implements PreferenceValue, DisplayStyle, Selectable {
  /**
   * Shared by every instance; getLineNumberRenderer picks one of the two according to
   * showLineNumbers.
   */
  private static final CellRenderer lineNumberRenderer = new LineNumberRenderer();
  private static final CellRenderer nullRenderer = new NullPainter();

  public int tabSize;
  public boolean showWhiteSpaces;
  public boolean showLineNumbers;
  public boolean ignoreWhiteSpaces;
  public IdentifierStyle innerLineComparisonType;

  /**
   * Defaults are a tab width of 4 and alphanumeric inner-line comparison, with all boolean flags
   * false.
   */
  public DiffViewSettings() {
    tabSize = 4;
    innerLineComparisonType = IdentifierStyle.ALPHANUMERIC;
  }

  public final int getTabSize() {
    return tabSize;
  }

  /**
   * Clamped with bounds 1 and 16, so readFrom also cannot load a width outside that range.
   */
  public final void setTabSize(int size) {
    tabSize = MathUtil.clamp(1, size, 16);
  }

  public final java.awt.Color getForegroundColor() {
    return Color.black;
  }

  public final java.awt.Color getDisabledColor() {
    return Color.gray;
  }

  /**
   * The Selectable state here is the ignore-whitespace flag.
   */
  public final boolean hasSelection() {
    return ignoreWhiteSpaces;
  }

  public final boolean isShowWhiteSpaces() {
    return showWhiteSpaces;
  }

  public final CellRenderer getLineNumberRenderer() {
    if (showLineNumbers) {
      return lineNumberRenderer;
    } else {
      return nullRenderer;
    }
  }

  public final IdentifierStyle getValue() {
    return innerLineComparisonType;
  }

  public final void writeTo(DataWriter writer) throws StoreException {
    writer.putIntValue("tabSize", tabSize);
    writer.putBooleanValue("showWhiteSpaces", showWhiteSpaces);
    writer.putBooleanValue("showLineNumbers", showLineNumbers);
    writer.putBooleanValue("ignoreWhiteSpaces", ignoreWhiteSpaces);
    IdentifierStyle.saveTo(writer, "innerLineComparisonType", innerLineComparisonType);
  }

  /**
   * Each read uses the current field value as its default, so a key missing from the source leaves
   * that setting unchanged; key names must match writeTo.
   */
  public final void readFrom(PreferenceSource reader) throws StoreException {
    setTabSize(reader.getInt("tabSize", tabSize));
    showWhiteSpaces = reader.getBoolean("showWhiteSpaces", showWhiteSpaces);
    showLineNumbers = reader.getBoolean("showLineNumbers", showLineNumbers);
    ignoreWhiteSpaces = reader.getBoolean("ignoreWhiteSpaces", ignoreWhiteSpaces);
    innerLineComparisonType = IdentifierStyle.load(reader, "innerLineComparisonType", innerLineComparisonType);
  }
}
