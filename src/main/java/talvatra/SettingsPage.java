package talvatra;

import javax.swing.JComponent;

/**
 * A page of a settings dialog: its title and its panel.
 */
public interface SettingsPage {
  String getProjectName();

  JComponent createPanel();
}
