package talvatra;

import javax.swing.JComponent;

/**
 * A page of an information dialog: a text, whether it may be edited, and the component showing it.
 */
public abstract class InfoPanelBase {
  public boolean editable;
  public String text;

  public abstract JComponent createComponent();
}
