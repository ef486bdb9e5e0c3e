/*
 * Groups commit settings and working-copy settings into one persisted value, written as two nested
 * objects. Either part is created when first requested, so a bundle read from settings that lack a
 * key still supplies defaults.
 */
package talvatra;

public final class SettingsBundle implements PreferenceValue {

  private CommitOptions commitSettings;
  private SettingsSnapshot workingCopySettings;


  /**
   * Created on demand, so the getters never return null, even after readFrom stored null.
   */
  public CommitOptions getCommitSettings() {
    if (this.commitSettings == null)
      this.commitSettings = new CommitOptions();

    return this.commitSettings;
  }

  public SettingsSnapshot getWorkingCopySettings() {
    if (this.workingCopySettings == null)
      this.workingCopySettings = new SettingsSnapshot();

    return this.workingCopySettings;
  }

  public void writeTo(final DataWriter writer) throws AppException {
    // Writing through the getters means a fresh bundle writes default objects rather than nulls.
    writer.putObject("commitSettings", getCommitSettings(), SettingsOptions.DEFAULT);
    writer.putObject("workingCopySettings", getWorkingCopySettings(), SettingsOptions.DEFAULT);
  }

  public void readFrom(final PreferenceSource reader) throws AppException {
    // The default passed is null, so a missing key stores null here and the getter replaces it
    // with a new object on next access.
    this.commitSettings = (CommitOptions) reader.getObject("commitSettings", (PreferenceValue) null, SettingsOptions.DEFAULT);
    this.workingCopySettings = (SettingsSnapshot) reader.getObject("workingCopySettings", (PreferenceValue) null, SettingsOptions.DEFAULT);
  }

}
