package talvatra;

/**
 * Visitor that can produce a ValueWriter; fetch fails with ValidationException3.
 */
public interface Fetchable
    extends TransactionVisitor {

  public abstract ValueWriter fetch() throws ValidationException3;
}
