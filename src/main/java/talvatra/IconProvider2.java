package talvatra;

import javax.swing.Icon;

/**
 * A value that supplies its own icon; null for none.
 */
public interface IconProvider2 {
  Icon getIcon();
}
