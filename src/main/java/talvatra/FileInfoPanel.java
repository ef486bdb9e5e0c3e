/*
 * Shows license information in two tabs. The details tab is filled from License.getInstance(), and
 * the other tab holds the component returned by LicenseDialog.createLicenseDialog(). The details
 * list product, owner, customer and status, then at most one expiry date, and end with a button
 * that runs EnterLicenseAction.
 */
package talvatra;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public final class FileInfoPanel extends DetailsPanelBase {
  /**
   * Date-only format for the default locale. A DateFormat instance must not be used by several
   * threads at once.
   */
  private static final DateFormat dateFormat = DateFormat.getDateInstance();
  
  public FileInfoPanel() {
    this.title = LicenseInfoStrings.getTitle();
  }
  
  public final JComponent buildPanel() {
    JTabbedPane tabs = new JTabbedPane();
    tabs.addTab(LicenseInfoStrings.getDetailsTab(), buildDetailsPanel());
    tabs.addTab(LicenseInfoStrings.getLicenseTab(), LicenseDialog.createLicenseDialog());
    return tabs;
  }
  
  private JComponent buildDetailsPanel() {
    LabelComponent productName = LabelComponent.createCompact(LicenseInfoStrings.getProductLabel());
    LabelComponent ownerName = LabelComponent.createCompact(LicenseInfoStrings.getOwnerLabel());
    LabelComponent customerName = LabelComponent.createCompact(LicenseInfoStrings.getCustomerLabel());
    LabelComponent validText = LabelComponent.createCompact(LicenseInfoStrings.getValidLabel());
    FormPanelBuilder builder = new FormPanelBuilder();
    // The values returned by the first and fourth layout calls are kept and passed as the third
    // argument when placing the fields and the button.
    int labelResize = builder.addRowLeftStretched();
    builder.addRowLeftStretched3();
    builder.addRowRightStretched();
    int buttonResize = builder.addRowLeftStretched();
    builder.addEditor(productName, builder.addRowLeft(), labelResize, 1, 2);
    builder.addRowLeft2();
    builder.addEditor(ownerName, builder.addRowLeft(), labelResize, 1, 2);
    builder.addRowLeft2();
    builder.addEditor(customerName, builder.addRowLeft(), labelResize, 1, 2);
    builder.addRowLeft2();
    builder.addEditor(validText, builder.addRowLeft(), labelResize, 1, 2);
    builder.addRowLeft2();
    License license = License.getInstance();
    productName.setText(license.product);
    ownerName.setText(license.owner);
    customerName.setText(license.customer);
    validText.setText(license.getStatusText());
    Date validUntil = license.validUntil;
    Date demoUntil = license.demoUntil;
    // If both dates are set only validUntil is shown; if neither is set, no date row is added.
    if (validUntil != null) {
      LabelComponent label = LabelComponent.createCompact(LicenseInfoStrings.getValidUntilLabel());
      label.setText(dateFormat.format(validUntil));
      builder.addEditor(label, builder.addRowLeft(), labelResize, 1, 2);
    } else if (demoUntil != null) {
      LabelComponent label = LabelComponent.createCompact(LicenseInfoStrings.getDemoUntilLabel());
      label.setText(dateFormat.format(demoUntil));
      builder.addEditor(label, builder.addRowLeft(), labelResize, 1, 2);
    } 
    builder.addRowLeft2();
    JComponent panel = builder.panel;
    // The activation action gets a window context derived from this panel.
    WindowContext wp = WindowContext.ofComponent(panel);
    JButton activateButton = ActionFactory.createButton(new EnterLicenseAction(wp));
    builder.addComponent(activateButton, builder.addRowLeft(), buttonResize);
    return panel;
  }
}
