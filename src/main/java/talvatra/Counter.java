package talvatra;

/**
 * A Counter is a modifiable counter.
 */
public final class Counter {

  /**
   * Public and unsynchronised. increment is a read-modify-write, not atomic across threads.
   */
  public int count;

  public Counter(int count) {
    this.count = count;
  }

  public final void increment() {
    this.count += 1;
  }
}
