package talvatra;

import javax.swing.Icon;

/**
 * A value that supplies its own icon; null for none.
 */
public interface IconHolder {
  Icon getIcon();
}
