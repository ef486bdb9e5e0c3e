package talvatra;

/**
 * Output panel title of the revert command.
 */
public final class RevertOperation {

  public static final ResourceKey getRevertLabel() {
    return ResourceKey.of("Revert");
  }
}
