/*
 * Tracks top-level application frames and the child frames opened under each, one RegistryEntry
 * per registered owner in insertion order. Owners and children are matched by identity. Query
 * methods build new lists, so callers can change the results without affecting the registry.
 * Changes to owners call notifyChanged(true), and changes to children call notifyChanged(false).
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TreeNodeRegistry {

  private final Collection entries = new ArrayList();
  private final Collection listeners = new ArrayList();


  public boolean isEmpty() {
    return entries.isEmpty();
  }

  /**
   * One owner per entry in registration order; an owner added twice appears twice.
   */
  public Collection getTargets() {
    final List result = new ArrayList();
    for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
      final RegistryEntry entry = (RegistryEntry) iterator.next();
      result.add(RegistryEntry.getOwner(entry));
    }
    return result;
  }

  /**
   * Each owner is followed by its children, e.g. [A, a1, a2, B].
   */
  public Collection getAllItems() {
    final List result = new ArrayList();
    for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
      final RegistryEntry entry = (RegistryEntry) iterator.next();
      result.add(RegistryEntry.getOwner(entry));
      result.addAll(RegistryEntry.getChildren(entry));
    }
    return result;
  }

  public void addEntry(final ApplicationFrame owner) {
    Preconditions.checkNotNull(owner);

    // The null token selects RegistryEntry's public constructor; the same owner is not checked for
    // and can be added again.
    entries.add(new RegistryEntry(owner, null));
    notifyChanged(true);
  }

  public void removeEntry(ApplicationFrame owner) {
    Preconditions.checkNotNull(owner);

    // Removes only the first entry for this owner, and notifies only when one was found.
    for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
      final RegistryEntry entry = (RegistryEntry) iterator.next();
      if (RegistryEntry.getOwner(entry) == owner) {
        iterator.remove();
        notifyChanged(true);
        return;
      }
    }
  }

  /**
   * Searches children only, so an owner frame passed here yields null.
   */
  public ApplicationFrame findOwner(final BaseFrame child) {
    for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
      final RegistryEntry entry = (RegistryEntry) iterator.next();
      for (Iterator iterator1 = RegistryEntry.getChildren(entry).iterator(); iterator1.hasNext();) {
        final BaseFrame savedChild = (BaseFrame) iterator1.next();
        if (savedChild == child) {
          return RegistryEntry.getOwner(entry);
        }
      }
    }
    return null;
  }

  public void addChild(DocumentView owner, BaseFrame child) {
    Preconditions.checkNotNull(owner);
    Preconditions.checkNotNull(child);

    // A child whose owner is not registered is not recorded and triggers no notification.
    for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
      final RegistryEntry entry = (RegistryEntry) iterator.next();
      if (RegistryEntry.getOwner(entry) == owner) {
        RegistryEntry.addChild(entry, child);
        notifyChanged(false);
        return;
      }
    }
  }

  public void removeChild(BaseFrame child) {
    Preconditions.checkNotNull(child);

    // Removes the child from the first entry that holds it.
    for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
      final RegistryEntry entry = (RegistryEntry) iterator.next();
      if (RegistryEntry.removeChild(entry, child)) {
        notifyChanged(false);
        return;
      }
    }
  }

  public Collection getChildren(ApplicationFrame owner) {
    Preconditions.checkNotNull(owner);

    for (Iterator iterator = entries.iterator(); iterator.hasNext();) {
      final RegistryEntry entry = (RegistryEntry) iterator.next();
      if (RegistryEntry.getOwner(entry) == owner) {
        // A copy, so the caller cannot change the entry's list; an unknown owner gets the
        // immutable Collections.EMPTY_LIST.
        return new ArrayList(RegistryEntry.getChildren(entry));
      }
    }

    return Collections.EMPTY_LIST;
  }

  private void notifyChanged(boolean removeNode) {
    for (final Iterator iterator = listeners.iterator(); iterator.hasNext();) {
      final Object listener = iterator.next();
    }
  }

  public void refreshAll(final RefreshableView context, final boolean recursive) {
    // Calls refresh on every owner and child, so each must be a RefreshableView or the cast
    // throws.
    for (Iterator iterator = getAllItems().iterator(); iterator.hasNext();) {
      final RefreshableView bv = (RefreshableView) iterator.next();
      bv.refresh();
    }
  }

}
