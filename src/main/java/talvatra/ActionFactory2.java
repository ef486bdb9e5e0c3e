package talvatra;

/**
 * Builds linked nodes for each operation from a diff sink and resolves a node's color scheme.
 */
public abstract interface ActionFactory2 extends SelectionPolicy {
  public ColorScheme resolve(LinkedNode en);
  
  public LinkedNode createRequest(DiffSink d);

  public LinkedNode createCommit(DiffSink d);

  public LinkedNode createUpdate(DiffSink d);

  public LinkedNode createCheckout(DiffSink d);

  public LinkedNode createExport(DiffSink d);
}
