package talvatra;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;

/**
 * Level of the log tree that groups entries by a period of their time: each child node holds the
 * entries of one period, newest period first.
 */
public abstract class AbstractGroupingCommand implements NodeBuilder {
  public final String name;
  public final String icon;

  public AbstractGroupingCommand(String name, String icon) {
    this.name = name;
    this.icon = icon;
  }

  /**
   * The start of the period holding the time, in milliseconds.
   */
  protected abstract long groupKey(long time);

  /**
   * The start of the day holding the time after setting field to value, e.g. DAY_OF_MONTH to 1 for
   * the start of the month.
   */
  protected static final long startOf(Calendar calendar, long time, int field, int value) {
    calendar.setTimeInMillis(time);
    calendar.set(field, value);
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    return calendar.getTimeInMillis();
  }

  protected final ModelNode createGroup(RootNode root, ModelNode parent, Object[] items, String label, long time) {
    return new GroupNode(root, parent, items, label, time);
  }

  public final void sortChildren(ModelNode[] nodes) {
    Arrays.sort(nodes, new Comparator() {
      public int compare(Object first, Object second) {
        return AbstractGroupingCommand.this.compare((ModelNode) first, (ModelNode) second);
      }
    });
  }

  /**
   * Newer periods first; zero for the same period.
   */
  public final int compare(ModelNode first, ModelNode second) {
    long time1 = ((GroupNode) first).time;
    long time2 = ((GroupNode) second).time;
    return time1 == time2 ? 0 : time1 > time2 ? -1 : 1;
  }

  private static final class GroupNode extends ModelNode {
    final long time;

    GroupNode(RootNode root, ModelNode parent, Object[] items, String label, long time) {
      super(root, parent, items, label);
      this.time = time;
    }
  }
}
