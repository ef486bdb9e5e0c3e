package talvatra;

/**
 * Factory for standard commands
 */
public final class CommandRegistry extends ConnectorRegistry {
  /**
   * Registers two command types, each with a factory that returns a new instance on every call:
   * 'Editor' creates FileTypeCommand and 'FileStarter' creates ExternalCommand.
   */
  public CommandRegistry() {
    super();

    register("Editor", FileTypeCommand.class, new InfoPageFactory() {
      public PreferenceValue create() {
        return new FileTypeCommand();
      }
    });

    register("FileStarter", ExternalCommand.class, new InfoPageFactory() {
      public PreferenceValue create() {
        return new ExternalCommand();
      }
    });
  }
}
