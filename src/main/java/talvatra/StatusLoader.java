package talvatra;

import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

/**
 * Recomputes the diff of a comparison on a background thread and applies the results to its
 * documents on the event dispatch thread. Results of a load that was cancelled, or of documents
 * edited since the load started, are dropped.
 */
public final class StatusLoader implements ChangeListCallback {

  private static final Log LOG = LogFactory.getLogger("sc.compare.statusloader");

  private final ComparePanels panels;
  private final DiffInput input;
  private final Selectable selection;
  private DiffMergeTask current;
  private long leftEvents;
  private long rightEvents;

  public StatusLoader(ComparePanels panels, DiffInput input, Selectable selection) {
    this.panels = panels;
    this.input = input;
    this.selection = selection;
  }

  /**
   * Called on the event dispatch thread; a load still running is cancelled.
   */
  public final void load() {
    cancel();
    final DiffMergeTask task = new DiffMergeTask(this, input, selection.hasSelection(), selection.getValue().filter);
    current = task;
    leftEvents = input.left.getEventCount();
    rightEvents = input.right.getEventCount();
    new Thread("compare") {
      public final void run() {
        try {
          task.performMerge();
        } catch (PlaceholderPanel e) {
          // cancelled
        } catch (DiffException e) {
          LOG.error("Comparing failed", e);
        }
      }
    }.start();
  }

  public final void cancel() {
    if (current != null) {
      current.cancel();
      current = null;
    }
  }

  public final void notifyChanged(final List blocks, final DiffMergeTask task) {
    SwingUtilities.invokeLater(new Runnable() {
      public final void run() {
        if (isCurrent(task)) {
          input.setBlocks(blocks);
          repaint();
        }
      }
    });
  }

  public final void notifyChangedWithMap(final List blocks, final Map lineDifferences, final DiffMergeTask task) {
    SwingUtilities.invokeLater(new Runnable() {
      public final void run() {
        if (isCurrent(task)) {
          input.setBlocks(blocks);
          input.setLineDifferences(lineDifferences);
          repaint();
        }
      }
    });
  }

  private boolean isCurrent(DiffMergeTask task) {
    return task == current && input.left.getEventCount() == leftEvents && input.right.getEventCount() == rightEvents;
  }

  private void repaint() {
    panels.getLeftTextComponent().repaint();
    panels.getRightTextComponent().repaint();
    panels.leftController.repaint();
    panels.rightController.repaint();
    panels.navigator.repaint();
  }
}
