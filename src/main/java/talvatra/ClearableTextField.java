/*
 * Text field editor with a clear button wrapped around the field; pressing the button runs
 * onClear, which by default only fires a change. The button's action is enabled only while the
 * components are enabled and the field is clearable.
 */
package talvatra;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class ClearableTextField extends TextFieldEditor
{
  private final ButtonPanelBase clearButton = new ButtonPanelBase() {
    public final void performAction() {
      ClearableTextField.this.onClear();
    }
  };
  private boolean clearable = true; 
  
  
  public ClearableTextField(String title) {
    super(title);
  }

  public final void setComponentsEnabled(boolean componentsEnabled) {
    super.setComponentsEnabled(componentsEnabled);
    getTextComponent().setEnabled(componentsEnabled);
    clearButton.action.setEnabled(componentsEnabled && clearable);
  }

  public JComponent createComponent() {
    return clearButton.buildPanel(getTextComponent(), true);
  }

  public JTextField createTextField() {
    JTextField textField = super.createTextField();
    clearButton.bindSpaceKey(textField);
    return textField;
  }

  public final void setIcon(Icon icon) {
    Preconditions.checkNotNull(icon);
    clearButton.action.setIcon(icon);
  }

  public final JButton getClearButton() {
    return clearButton.getButton();
  }

  /**
   * updateEnabled is called so the new flag can take effect on the button's enabled state right
   * away.
   */
  public final void setClearable(boolean clearable) {
    this.clearable = clearable;
    updateEnabled();
  }

  public void onClear() {
    fireChanged();
  }
}
