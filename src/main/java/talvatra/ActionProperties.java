/*
 * Static helpers that read and write values on an AbstractAction under the standard Swing action
 * keys for accelerator, small icon, name and tooltip text, plus two extra Boolean keys,
 * "Checkable" and "Checked".
 */
package talvatra;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.KeyStroke;

public final class ActionProperties {
  /**
   * Only static members are used, so no instance can be made.
   */
  private ActionProperties() {}
  public static final KeyStroke getAccelerator(AbstractAction action) {
    return ((KeyStroke)(action.getValue("AcceleratorKey")));
  }

  /**
   * Builds the KeyStroke from a key code and modifier mask and stores it through the KeyStroke
   * overload.
   */
  public static final void setAccelerator(AbstractAction action, int code, int modifiers) {
    setAccelerator( action, KeyStroke.getKeyStroke( code, modifiers));
  }

  public static final void setAccelerator(AbstractAction action, KeyStroke ks) {
    action.putValue( "AcceleratorKey", ks);
  }

  /**
   * A missing value reads as false, so an action that never had the flag set is not checkable;
   * isChecked follows the same rule.
   */
  public static final boolean isCheckable(AbstractAction action) {
    Boolean b = (Boolean)action.getValue("Checkable");
    return b == null ? false : (boolean)b.booleanValue();
  }

  public static final void setCheckable(AbstractAction action, boolean b) {
    action.putValue( "Checkable", toBooleanObject( b));
  }

  public static final boolean isChecked(AbstractAction action) {
    Boolean b = (Boolean)action.getValue("Checked");
    return b == null ? false : (boolean)b.booleanValue();
  }

  public static final void setChecked(AbstractAction action, boolean b) {
    action.putValue( "Checked", toBooleanObject( b));
  }

  public static final Icon getSmallIcon(AbstractAction action) {
    return (Icon)action.getValue("SmallIcon");
  }

  public static final void setSmallIcon(AbstractAction action, Icon i) {
    action.putValue( "SmallIcon", i);
  }

  public static final String getName(AbstractAction action) {
    return (String)action.getValue("Name");
  }

  public static final void setName(AbstractAction action, String s) {
    action.putValue( "Name", s);
  }

  public static final String getShortDescription(AbstractAction action) {
    return (String)action.getValue("ShortDescription");
  }

  public static final void setShortDescription(AbstractAction action, String shortDesc) {
    action.putValue("ShortDescription", shortDesc);
  }

  /**
   * Returns the shared Boolean constants rather than creating new objects.
   */
  private static Boolean toBooleanObject(boolean b) {
    return b ? Boolean.TRUE : Boolean.FALSE;
  }
}
