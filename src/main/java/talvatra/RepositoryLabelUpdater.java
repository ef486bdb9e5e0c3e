package talvatra;

import javax.swing.JLabel;

/**
 * A label showing the repository of a repository browser, kept up to date.
 */
public final class RepositoryLabelUpdater implements ActionContextListener {
  public final JLabel label = new JLabel();
  private final RepoInfo browser;

  public RepositoryLabelUpdater(RepoInfo browser) {
    this.browser = browser;
    browser.addListener(this);
    accept(browser);
  }

  public final void accept(ActionContext event) {
    RepositoryProfile profile = browser.getRepositoryProfile();
    label.setText(profile != null ? profile.getRepository().toDecodedString() : "");
  }
}
