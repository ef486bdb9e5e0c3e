/*
 * Has priority 0, yet always reports higher priority than any other.
 */
package talvatra;

public final class NullOrderKey implements Prioritized {

  public int getPriority() {
    return 0;
  }

  public boolean hasHigherPriorityThan(Prioritized other) {
    return true;
  }
}
