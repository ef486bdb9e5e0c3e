package talvatra;

/**
 * Factory for the directory command
 */
public final class DirectoryCommandRegistry extends ConnectorRegistry {
  /**
   * Registers 'DirectoryCommand' with a factory that returns a new DirectoryOpener on every call.
   */
  public DirectoryCommandRegistry() {
    super();

    register("DirectoryCommand", DirectoryOpener.class, new InfoPageFactory() {
      public PreferenceValue create() {
        return new DirectoryOpener();
      }
    });
  }
}
