/*
 * Wraps one MimeTypeEditor around a RepositoryProfile's username and password entry: applySettings
 * loads the profile into the editor, readSettings writes the editor back, and the remaining
 * methods expose its panel and mnemonics.
 */
package talvatra;

import javax.swing.JComponent;

public final class TextSettingsHelper {
  private final MimeTypeEditor settings;

  public TextSettingsHelper() {
    settings = new MimeTypeEditor();
  }

  public final void applySettings(RepositoryProfile profile) {
    settings.setValue(profile.username, profile.getPasswordEntry());
  }

  public final JComponent createEditor(ColumnCollection columns) {
    return settings.createPanel(columns);
  }

  public final void readSettings(RepositoryProfile profile) {
    profile.username = settings.getValue();
    settings.applyTo(profile.getPasswordEntry());
  }

  public final void registerMnemonics(MnemonicAssigner mnemonics) {
    settings.addToGroup(mnemonics);
  }
}
