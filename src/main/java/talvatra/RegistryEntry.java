package talvatra;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One owner with a mutable child list, reached through the static helpers.
 */
public final class RegistryEntry {

  private final OwnerView owner;
  private final List children = new ArrayList();


  private RegistryEntry(final OwnerView owner) {
    Preconditions.checkNotNull(owner);

    this.owner = owner;
  }

  /**
   * The token is ignored, and TreeNodeRegistry passes null for it.
   */
  public RegistryEntry(final OwnerView owner, final RegistryEntryToken token) {
    this(owner);
  }

  private void addChild(final ChildView data) {
    this.children.add(data);
  }

  /**
   * Compares by identity and removes only the first match.
   */
  private boolean removeChild(final ChildView data) {
    for (Iterator iterator = children.iterator(); iterator.hasNext();) {
      final ChildView savedData = (ChildView) iterator.next();

      if (savedData == data) {
        iterator.remove();
        return true;
      }
    }

    return false; // not found
  }

  public static OwnerView getOwner(RegistryEntry entry) {
    return entry.owner;
  }

  /**
   * Returns the live list, not a copy.
   */
  public static List getChildren(RegistryEntry entry) {
    return entry.children;
  }

  public static void addChild(RegistryEntry entry, ChildView child) {
    entry.addChild(child);
  }

  public static boolean removeChild(RegistryEntry entry, ChildView child) {
    return entry.removeChild(child);
  }

}
