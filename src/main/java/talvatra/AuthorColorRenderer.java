package talvatra;

import java.awt.Color;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;

import javax.swing.JComponent;

/**
 * Gives each author of the annotated lines a hue of its own; lines without an author keep the
 * table's background.
 */
public final class AuthorColorRenderer extends ColorRenderer {
  private final ItemCollection items;
  private final Map colors = new HashMap();

  public AuthorColorRenderer(ViewerFrame viewer, ItemCollection items) {
    super(viewer);
    this.items = items;
  }

  public final String getName() {
    return ColumnNames.getAuthorName();
  }

  public final JComponent getComponent() {
    return null;
  }

  public final Color getColor(AnnotatedLine entry) {
    return (Color) colors.get(entry.name);
  }

  public final void update() {
    colors.clear();
    SortedSet authors = items.getStrings();
    int rank = 0;
    for (Iterator it = authors.iterator(); it.hasNext(); rank++) {
      colors.put(it.next(), Color.getHSBColor((float) rank / authors.size(), 0.25f, 1f));
    }
  }
}
