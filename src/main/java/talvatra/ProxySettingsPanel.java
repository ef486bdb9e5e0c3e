/*
 * Edits one HttpProxySettings: setSettings loads the proxy of a ProxySettings into the checkbox,
 * host, port and login fields, and saveToSettings checks the input and writes it back. The panel
 * listens to the checkbox, and updateEnabled enables host, port and login only while the box is
 * checked.
 */
package talvatra;

import javax.swing.JComponent;

/**
 * Edits the proxy server: whether it is used, its host and port, and the login for it.
 */
public final class ProxySettingsPanel implements ColorChooser {
  private final LabeledInput useProxy = new LabeledInput("Use a proxy server");
  private final TextFieldEditor hostField = new TextFieldEditor("Host");
  private final NumberInput portField = new NumberInput("Port");
  private final MimeTypeEditor loginEditor = new MimeTypeEditor();

  public ProxySettingsPanel() {
    hostField.setColumnCount(25);
    // Toggling the checkbox calls onSelectionChanged, which updates which fields are enabled.
    useProxy.addListener(this);
    updateEnabled();
  }

  public final void setSettings(ProxySettings settings) {
    HttpProxySettings proxy = settings.getProxy();
    useProxy.setChecked(proxy.enabled);
    hostField.setText2(proxy.host);
    // The int port is boxed into a Long for the number field.
    portField.setValue(new Long(proxy.port));
    loginEditor.setValue(proxy.user, proxy.getPassword());
    // Called directly so the fields match the loaded flag even if setChecked does not notify
    // listeners.
    updateEnabled();
  }

  /**
   * A used proxy needs a host and a port from 1 to 65535. Nothing is written when a check fails.
   */
  public final void saveToSettings(HttpProxySettings proxy) throws InvalidInputException {
    // Stays null when the proxy is off, so proxy.port then keeps its old value; for example, an
    // unchecked box with 0 typed into the port field still leaves the stored port as it was.
    Long port = null;
    if (useProxy.isChecked()) {
      if (hostField.getNonEmptyText() == null) {
        throw new InvalidInputException(hostField, "Please enter the host of the proxy server.");
      }
      portField.validate();
      port = portField.getValue();
      // Example: 8080 passes, while 0 or 70000 throws and nothing is written.
      if (port == null || port.longValue() < 1 || port.longValue() > 65535) {
        throw new InvalidInputException(portField, "Please enter a port from 1 to 65535.");
      }
    }

    proxy.enabled = useProxy.isChecked();
    // Host and login are written whether or not the proxy is used.
    proxy.host = hostField.getNonEmptyText();
    if (port != null) {
      proxy.port = port.intValue();
    }
    proxy.user = loginEditor.getValue();
    loginEditor.applyTo(proxy.getPassword());
  }

  public final JComponent buildComponent() {
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    mnemonics.addEditor(useProxy);
    mnemonics.addEditor(hostField);
    mnemonics.addEditor(portField);
    loginEditor.addToGroup(mnemonics);
    mnemonics.assignMnemonics();

    ColumnCollection columns = new ColumnCollection();

    FormPanelBuilder builder = new FormPanelBuilder();
    builder.addRowLeftStretched(0, columns);
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();

    builder.addRowLeft();
    builder.addRowLeft3();
    builder.addRowLeft();
    builder.addRowLeft2();
    builder.addRowLeft();
    builder.addRowLeft3();
    builder.addRowLeft();
    builder.addRowRight();

    builder.addComponent(useProxy.getComponent(), 0, 0, 1, 3);
    builder.addEditor(hostField, 2, 0);
    builder.addEditor(portField, 4, 0);
    builder.addComponent(loginEditor.createPanel(columns), 6, 0, 1, 3);

    return builder.panel;
  }

  public final void onSelectionChanged(ViewSource source) {
    updateEnabled();
  }

  private void updateEnabled() {
    boolean used = useProxy.isChecked();
    hostField.setEnabled2(used);
    portField.setEnabled2(used);
    loginEditor.setPanelEnabled(used);
  }
}
