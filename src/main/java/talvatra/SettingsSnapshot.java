package talvatra;

/**
 * The working copy settings of a project: commit times, auto-properties, which files are ignored
 * and the line ending set on added files.
 */
public final class SettingsSnapshot implements PreferenceValue {
  public boolean useCommitTimes;
  public boolean useAutoProperties;
  private IgnoreMode ignoreMode = IgnoreMode.COMMAND_LINE;
  private PatternList ignorePatterns = new PatternList("", ' ');
  private final EolSettings eolSettings = new EolSettings();

  /**
   * The svn:eol-style given to added files; null sets none.
   */
  public static final class EolSettings {
    public String eolStyle;
  }

  public final IgnoreMode getIgnoreMode() {
    return ignoreMode;
  }

  public final void setIgnoreMode(IgnoreMode mode) {
    ignoreMode = mode;
  }

  /**
   * The patterns used in CUSTOM mode.
   */
  public final PatternList getIgnorePatterns() {
    return ignorePatterns;
  }

  public final void setIgnorePatterns(PatternList patterns) {
    ignorePatterns = patterns;
  }

  public final EolSettings getEolSettings() {
    return eolSettings;
  }

  public final void writeTo(DataWriter writer) throws StoreException {
    writer.putBooleanValue("useCommitTimes", useCommitTimes);
    writer.putBooleanValue("useAutoProperties", useAutoProperties);
    EnumPreferences.write(writer, "ignoreMode", ignoreMode);
    writer.putString("ignorePatterns", ignorePatterns.join(' '));
    writer.putString("eolStyle", eolSettings.eolStyle);
  }

  public final void readFrom(PreferenceSource reader) throws StoreException {
    useCommitTimes = reader.getBoolean("useCommitTimes", useCommitTimes);
    useAutoProperties = reader.getBoolean("useAutoProperties", useAutoProperties);
    ignoreMode = (IgnoreMode) EnumPreferences.read(reader, "ignoreMode", ignoreMode, IgnoreMode.ALL.toArray());
    ignorePatterns = new PatternList(reader.getString("ignorePatterns", ignorePatterns.join(' ')), ' ');
    eolSettings.eolStyle = reader.getString("eolStyle", eolSettings.eolStyle);
  }
}
