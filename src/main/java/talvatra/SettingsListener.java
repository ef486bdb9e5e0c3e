package talvatra;

/**
 * Gives windows and actions the current global settings they work with.
 */
public interface SettingsListener {
  public abstract FrameSettings getOptions();

  public abstract BuiltInCompareSettings getSettings();

  public abstract EditorListOptions getHistory();

  public abstract DirectoryCommandConfig getTaskRunner();
}
