/*
 * Base for a labelled form editor. A subclass supplies the editor through createComponent. getView
 * returns the control passed in, or else builds a FormLabel from the title on first use.
 * getToolBar builds the editor once and, when the view is a JLabel, links the label to the
 * editor's focusable component. fireChanged fires changeEvent, whose onChange passes this field to
 * each registered ColorChooser.
 */
package talvatra;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLabel;

public abstract class FormField implements ViewSource {
  public final String title;
  public boolean enabled;
  private JComponent control;
  private JComponent labelComponent;
  private Collection listeners;
  /**
   * Listeners are told in the order they were added; with none registered, onChange returns at
   * once.
   */
  public final BooleanModel changeEvent = new BooleanModel() {
    public final void onChange() {
      if (FormField.getListeners(FormField.this) == null) {
        return;
      }
      for (Iterator iterator = FormField.getListeners(FormField.this).iterator(); iterator.hasNext();) {
        ColorChooser colorchooser2;
        (colorchooser2 = (ColorChooser) iterator.next()).onSelectionChanged(FormField.this);
      }
    }
  };

  public abstract JComponent createComponent();




  public FormField(String title2, JComponent control2) {
    enabled = true;
    title = title2;
    control = control2;
  }

  public boolean isReady() {
    return false;
  }

  public final JComponent getView() {
    // With a null title createDefaultComponent returns null, so the view stays null and the build
    // is tried again on every call.
    if (control == null) {
      control = createDefaultComponent();
    }
    return control;
  }

  public final JComponent getToolBar() {
    // The editor is built and cached on the first call, and the label is linked only then.
    if (labelComponent == null) {
      labelComponent = createComponent();
      if (getView() instanceof JLabel) {
        JLabel label = (JLabel) getView();
        label.setLabelFor(SwingUtils.findFocusable(labelComponent));
      }
    }
    return labelComponent;
  }

  public final void addListener(ColorChooser colorchooser) {
    // A null chooser is ignored, and the list is created on the first add. Adding the same chooser
    // twice means it is told twice.
    if (colorchooser == null) {
      return;
    }
    if (listeners == null) {
      listeners = new ArrayList();
    }
    listeners.add(colorchooser);
  }

  /**
   * The editor component, built on first call.
   */
  public final JComponent getComponent() {
    return getToolBar();
  }

  public final void setEnabled2(boolean flag) {
    enabled = flag;
    updateEnabled();
  }

  public void updateEnabled() {
    setComponentsEnabled(enabled);
  }

  public void setComponentsEnabled(boolean flag) {
    getToolBar().setEnabled(flag);
    // The view is null when there is neither a title nor a control, so only the editor is toggled.
    if (getView() != null) {
      getView().setEnabled(flag);
    }
  }

  public final void fireChanged() {
    changeEvent.fire();
  }

  public void prepareComponent() {
    // Building the editor here, if it is not built yet, lets its ancestors be brought forward
    // before focus is requested.
    JComponent jComponent = getToolBar();
    SwingUtils.bringAncestorsForward((Component) jComponent);
    SwingUtils.requestFocusIfPossible(jComponent);
  }

  public JComponent createDefaultComponent() {
    if (title == null) {
      return null;
    }
    FormLabel formLabel = FormLabel.create(title, this);

    return formLabel;
  }

  public static final Collection getListeners(FormField formfield) {
    return formfield.listeners;
  }
}
