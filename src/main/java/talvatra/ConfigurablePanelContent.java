package talvatra;

import javax.swing.JComponent;

/**
 * The content of a settings page: its title and its component.
 */
public interface ConfigurablePanelContent {
  String getTitle();

  JComponent createComponent();
}
