/*
 * An item that shows the text "..." and no icon.
 */
package talvatra;

import javax.swing.Icon;

public final class EllipsisItem extends IconTextItem {

  public final  Icon getIcon() {
    return null;
  }

  public final  String getText() {
    return "...";
  }

}
