package talvatra;

import java.util.Iterator;
import java.util.Map;

import javax.swing.text.JTextComponent;

/**
 * A placeholder in the arguments of an {@link ExternalCommand}, written ${name}.
 */
public final class ParamKey {
  private final String name;
  private final String label;

  public ParamKey(String name, String label) {
    this.name = name;
    this.label = label;
  }

  public final void put(String value, Map params) {
    params.put(name, value);
  }

  /**
   * Inserts the placeholder into the field whose context menu is open.
   */
  public final AppAction getAction() {
    return new AppAction(label) {
      public final void perform() {
        JTextComponent text = ContextMenu.getCurrent().getTextComponent();
        text.replaceSelection("${" + name + "}");
      }
    };
  }

  /**
   * Replaces every ${name} whose name is a key of params by its value.
   */
  public static final String fill(String text, Map params) {
    for (Iterator i = params.entrySet().iterator(); i.hasNext();) {
      Map.Entry entry = (Map.Entry) i.next();
      String placeholder = "${" + entry.getKey() + "}";
      for (int at = 0; (at = text.indexOf(placeholder, at)) >= 0; at += String.valueOf(entry.getValue()).length()) {
        text = text.substring(0, at) + entry.getValue() + text.substring(at + placeholder.length());
      }
    }
    return text;
  }
}
