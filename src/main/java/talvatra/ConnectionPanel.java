package talvatra;

import java.io.File;

import javax.swing.JComponent;

/**
 * Edits the client certificate of an SSL host: the certificate file, its password and whether the
 * password is stored on disk.
 */
public final class ConnectionPanel {
  private final boolean certificateRequired;
  private final FileField certificateField;
  private final LabeledTextField passwordField;
  private final LabeledInput storeField;

  /**
   * With certificateRequired, save rejects a missing certificate file.
   */
  public ConnectionPanel(boolean certificateRequired) {
    this.certificateRequired = certificateRequired;
    this.certificateField = new FileField(SslDialogText.getClientCertificateLabel(), FileOperation.create((FilePatternList) null, (FileFilter) null));
    this.passwordField = new LabeledTextField(SslDialogText.getPasswordLabel());
    this.storeField = new LabeledInput(PasswordStorageLabels.getStorePasswordLabel());
  }

  public final void load(HostCertificateSettings settings) {
    this.certificateField.setFile(settings.clientCertificate);
    this.passwordField.setText(settings.getCertificatePassword().password);
    this.storeField.setChecked(settings.getCertificatePassword().storeOnDisk);
  }

  /**
   * A certificate file that is given must exist.
   */
  public final void save(HostCertificateSettings settings) throws InvalidInputException {
    final File file = this.certificateField.getFile();
    if ((file == null && this.certificateRequired) || (file != null && !file.exists())) {
      throw new InvalidInputException(this.certificateField, SslDialogText.getClientCertificatePrompt());
    }
    settings.clientCertificate = file;
    settings.getCertificatePassword().password = this.passwordField.getValue();
    settings.getCertificatePassword().storeOnDisk = this.storeField.isChecked();
  }

  public final JComponent buildPanel() {
    final FormPanelBuilder fpb = new FormPanelBuilder();
    fpb.addRowLeftStretched();
    fpb.addRowLeftStretched3();
    fpb.addRowRightStretched();
    fpb.addRowLeft();
    fpb.addRowLeft2();
    fpb.addRowLeft();
    fpb.addRowLeft2();
    fpb.addRowLeft();
    // Labels in column 0, fields in column 2, on the even rows.
    fpb.addEditor(this.certificateField, 0, 0);
    fpb.addEditor(this.passwordField, 2, 0);
    fpb.addComponent(this.storeField.getToolBar(), 4, 2);
    return fpb.panel;
  }

  public final void registerMnemonics(MnemonicAssigner g) {
    g.addEditor(this.certificateField);
    g.addEditor(this.passwordField);
    g.addEditor(this.storeField);
  }
}
