package talvatra;

/**
 * An ObjectCloner whose source root is the non-null target given at construction. init runs only
 * after the target is stored, and refresh simply calls getResult.
 */
public final class TargetCommand extends ObjectCloner {
  private final PreferenceValue target;

  public TargetCommand(PreferenceValue meta, PreferenceValue target, ConnectorRegistry registry) throws StoreException {
    super(meta, registry);
    Preconditions.checkNotNull(target);
    this.target = target;
    init();
  }

  public PreferenceValue getSourceRoot() throws StoreException {
    return target;
  }

  public void refresh() throws AppException {
    getResult();
  }
}
