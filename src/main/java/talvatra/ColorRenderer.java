/*
 * Abstract renderer that supplies a component and per-line colours for a ViewerFrame, whose
 * refresh asks that viewer to redraw; the viewer must not be null.
 */
package talvatra;

import java.awt.Color;

import javax.swing.JComponent;

public abstract class ColorRenderer implements Named {
  private final ViewerFrame viewer;

  public abstract JComponent getComponent();

  public abstract Color getColor(AnnotatedLine entry);

  public abstract void update();

  public ColorRenderer(ViewerFrame viewer) {
    Preconditions.checkNotNull(viewer);
    this.viewer = viewer;
  }

  public final void refresh() {
    this.viewer.refresh();
  }
}
