package talvatra;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Lets the user select a row of a table by typing the start of its text. Keys typed within a
 * second of each other add to the text; a longer pause starts it anew.
 */
public final class RowSelectionAdapter extends KeyAdapter {
  private static final long TYPING_PAUSE = 1000L;

  private final BaseTable table;
  private final RowFilterFactory rows;
  private final StringBuffer typed = new StringBuffer();
  private long lastKeyTime;

  public RowSelectionAdapter(BaseTable table, RowFilterFactory rows) {
    Preconditions.checkNotNull(table);
    Preconditions.checkNotNull(rows);
    this.table = table;
    this.rows = rows;
    table.addKeyListener(this);
  }

  public final void keyTyped(KeyEvent e) {
    char c = e.getKeyChar();
    if (Character.isISOControl(c) || e.isControlDown() || e.isAltDown() || e.isMetaDown()) {
      return;
    }
    if (e.getWhen() - lastKeyTime > TYPING_PAUSE) {
      typed.setLength(0);
    }
    lastKeyTime = e.getWhen();
    typed.append(c);

    StringMatcher matcher = rows.createFilter(typed.toString() + "*");
    for (int row = 0; row < rows.getRowCount(); row++) {
      if (rows.matchesRow(matcher, row)) {
        TableRows.selectRow(table, row);
        break;
      }
    }
    e.consume();
  }
}
