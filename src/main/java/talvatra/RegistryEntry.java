/*
 * Pairs an ApplicationFrame with the frames opened under it. Outside code reaches an entry only
 * through the static methods, which take the entry as an argument and call the private helpers.
 * The public constructor requires a RegistryEntryToken argument but does not use it.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RegistryEntry {

  private final ApplicationFrame owner;
  private final List children = new ArrayList();


  private RegistryEntry(final ApplicationFrame owner) {
    Preconditions.checkNotNull(owner);

    this.owner = owner;
  }

  public RegistryEntry(final ApplicationFrame owner, final RegistryEntryToken token) {
    this(owner);
  }

  private void addChild(final BaseFrame data) {
    this.children.add(data);
  }

  private boolean removeChild(final BaseFrame data) {
    // Matches by identity, removes only the first match and returns false when the frame is not a
    // child.
    for (Iterator iterator = children.iterator(); iterator.hasNext();) {
      final BaseFrame savedData = (BaseFrame) iterator.next();

      if (savedData == data) {
        iterator.remove();
        return true;
      }
    }

    return false; // not found
  }

  public static ApplicationFrame getOwner(RegistryEntry entry) {
    return entry.owner;
  }

  public static List getChildren(RegistryEntry entry) {
    // Returns the live list, so changing it changes the entry; TreeNodeRegistry.getChildren hands
    // out a copy instead.
    return entry.children;
  }

  public static void addChild(RegistryEntry entry, BaseFrame child) {
    entry.addChild(child);
  }

  public static boolean removeChild(RegistryEntry entry, BaseFrame child) {
    return entry.removeChild(child);
  }

}
