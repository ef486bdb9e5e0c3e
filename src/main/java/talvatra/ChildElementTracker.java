/*
 * Indexes the direct children of one entry by key so callers can fetch them by name, and reports
 * any child never fetched. The constructor fills both the key map and the pending-name list.
 * takeChild removes a name from the pending list. reportUnfetched, called after the takes, sends
 * one error naming whatever remains.
 */
package talvatra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ChildElementTracker
{
  private final KeyedTypedEntry element;
  private final Map childrenByName = new HashMap();
  private final List unfetchedNames = new ArrayList();

  public ChildElementTracker(KeyedTypedEntry element)
  {
    this.element = element;

    indexChildren(element, childrenByName);
  }

  private void indexChildren(KeyedTypedEntry node, Map map)
  {
    Iterator i = node.iterator();

    while (i.hasNext())
    {
      KeyedTypedEntry child = (KeyedTypedEntry) i.next();

      // A duplicate key replaces the earlier child in the map but is listed twice as pending, so
      // one take leaves it reported once.
      map.put(child.key, child);
      unfetchedNames.add(child.key);
    }
  }

  public KeyedTypedEntry takeChild(String name)
  {
    KeyedTypedEntry child = (KeyedTypedEntry)
      childrenByName.get(name);

    // Only the first matching pending entry is removed; an unknown name changes nothing and the
    // method returns null.
    unfetchedNames.remove(name);

    return child;
  }

  public void reportUnfetched(ParseContext eventHandler)
    throws AppException
  {
    if (unfetchedNames.isEmpty())
      return;

    StringBuffer buf = new StringBuffer();

    buf.append("The following child elements were not fetched by '" +
      element + "':");

    Iterator i = unfetchedNames.iterator();

    while (i.hasNext())
    {
      Object key = i.next();
      KeyedTypedEntry child = (KeyedTypedEntry)
        childrenByName.get(key);

      // Each remaining child is appended after two spaces, with no line break between them.
      buf.append("  ");
      buf.append(child);
    }

    eventHandler.reportError(new ReadException(buf.
        toString()));
  }
}
