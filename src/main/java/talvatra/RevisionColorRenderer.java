package talvatra;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * Gives each revision of the annotated lines a hue of its own, in revision order.
 */
public final class RevisionColorRenderer extends ColorRenderer {
  private final ItemCollection items;
  private final SortedRankTracker ranks = new SortedRankTracker();

  public RevisionColorRenderer(ViewerFrame viewer, ItemCollection items) {
    super(viewer);
    this.items = items;
  }

  public final String getName() {
    return ColumnNames.getRevisionName();
  }

  public final JComponent getComponent() {
    return null;
  }

  public final Color getColor(AnnotatedLine entry) {
    return Color.getHSBColor(ranks.measure(entry), 0.25f, 1f);
  }

  public final void update() {
    ranks.apply(items);
  }
}
