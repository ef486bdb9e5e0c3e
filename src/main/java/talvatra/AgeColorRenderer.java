package talvatra;

import java.awt.Color;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.JComponent;

/**
 * Shades the annotated lines from pale (oldest) to strong (newest), on the scale of revisions or of
 * time chosen in its options.
 */
public final class AgeColorRenderer extends ColorRenderer {
  private final ItemCollection items;
  private final ViewModel scales = new ViewModel(Arrays.asList(new Measurable[] {new SortedRankTracker(), new TimeSpanMeasure()})) {
    public final void onSelect() {
      refresh();
    }
  };
  private final ViewModeSelector selector = new ViewModeSelector(scales);

  public AgeColorRenderer(ViewerFrame viewer, ItemCollection items) {
    super(viewer);
    this.items = items;
  }

  public final String getName() {
    return ColumnNames.getAgeName();
  }

  public final JComponent getComponent() {
    return selector.getComponent();
  }

  public final Color getColor(AnnotatedLine entry) {
    return Color.getHSBColor(0.1f, 0.05f + 0.5f * scales.viewType.measure(entry), 1f);
  }

  public final void update() {
    for (Iterator it = scales.getViews().iterator(); it.hasNext();) {
      ((Measurable) it.next()).apply(items);
    }
  }
}
