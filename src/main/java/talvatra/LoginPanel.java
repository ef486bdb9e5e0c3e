/*
 * Dialog panel titled "Login" that shows the credentials message, the repository name and a
 * settings editor for a repository profile. setRepository shows the profile's repository name and
 * passes the profile to the helper's applySettings. removeRepository passes the profile to the
 * helper's readSettings. setUrl replaces the message text and falls back to the credentials
 * message on null.
 */
package talvatra;

import javax.swing.JComponent;

public final class LoginPanel extends OkCancelDialogPanel       
{
  private final LabelComponent repositoryLabel = LabelComponent.create("Repository");
  private final TextSettingsHelper urlSelector = new TextSettingsHelper();  
  private final NoteTextArea urlField; 
  
  public LoginPanel() {
    title = "Login";
    urlField = new NoteTextArea(RepositoryProfileStrings.getCredentialsMessage());
    urlField.setColumns(50);
  }

  public final void setRepository(RepositoryProfile profile) {
    repositoryLabel.setText(profile.getRepository().getName());
    urlSelector.applySettings(profile);
  }

  public final void removeRepository(RepositoryProfile profile) {
    urlSelector.readSettings(profile);
  }

  public final JComponent buildPanel() {
    MnemonicAssigner g = MnemonicAssigner.create();    
    urlSelector.registerMnemonics(g);
    // Mnemonics are assigned only after the helper has registered its components, and before the
    // panel is laid out.
    g.assignMnemonics();
    ColumnCollection url = new ColumnCollection();
    FormPanelBuilder formPanelBuilder = new FormPanelBuilder();
    formPanelBuilder.addRowLeftStretched(0, url);
    formPanelBuilder.addRowLeftStretched3();
    formPanelBuilder.addRowRightStretched();
    formPanelBuilder.addRowLeft();
    formPanelBuilder.addRowLeft2();
    formPanelBuilder.addRowLeft();
    formPanelBuilder.addRowLeft2();
    formPanelBuilder.addRowLeft();
    formPanelBuilder.addComponent(urlField, 0, 0, 1, 3);
    formPanelBuilder.addEditor(repositoryLabel, 2, 0);
    // The same column collection given to the first row definition is passed to the helper's
    // editor.
    formPanelBuilder.addComponent(urlSelector.createEditor(url), 4, 0, 1, 3);
    return formPanelBuilder.panel;
  }

  public final void setUrl(String url) {
    if (url == null) {
      url = RepositoryProfileStrings.getCredentialsMessage();
    }
    urlField.setText(url);
  }
}
