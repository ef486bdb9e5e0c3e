/*
 * Provides a single-editor view: one scroll-pane viewport in a one-member focus group, optionally
 * laid out beside scroll bar markers, with a preferred size of 600 by 500. It offers no paired
 * editor, so resolve always returns null.
 */
package talvatra;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

public final class ScrollableDiffPanel implements ViewProvider {
  public final JComponent component;
  public final EditorViewport viewport;
  private final FocusGroup focusGroup;

  public ScrollableDiffPanel(DisplayStyle style, boolean showMarkers) {
    super();
    viewport = EditorViewport.create(style, new JScrollPane());
    focusGroup = new FocusGroup(new EditorViewport[] {viewport });
    // buildPanel reads viewport, so viewport must be assigned before this line runs.
    component = showMarkers ? buildPanel() : viewport.scrollPane;
    // Set here as well so the size applies even when no marker panel is built.
    viewport.scrollPane.setPreferredSize(new Dimension(600, 500));
    focusGroup.selectDefault();
  }

  public final FocusGroup getModel() {
    return focusGroup;
  }

  public final PairProvider resolve(EditorViewport editor, PairProvider resolved) {
    return null;
  }

  private JComponent buildPanel() {
    ScrollBarMarkers scrollBarMarkers = new ScrollBarMarkers(viewport);
    FormPanelBuilder builder = new FormPanelBuilder();
    int row = builder.addRowRight();
    builder.addComponent(viewport.scrollPane, row, builder.addRowRightStretched());
    builder.addComponent(scrollBarMarkers, row, builder.addRowLeftStretched());
    viewport.scrollPane.setPreferredSize(new Dimension(600, 500));
    return builder.panel;
  }
}
