package talvatra;

/**
 * Visitor that can produce a ValueWriter; fetch fails with InvalidInputException.
 */
public interface Fetchable
    extends TransactionVisitor {

  public abstract ValueWriter fetch() throws InvalidInputException;
}
