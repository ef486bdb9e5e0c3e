/*
 * Named tree node that creates its child list on the first addChild, so hasChildren() is false
 * until then and iterating a childless node yields an empty iterator. Text chunks passed to
 * setName are appended to a buffer. getPath returns that text trimmed, or null when no text was
 * given or it is only whitespace. A null name or a null child throws NullPointerException.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class NamedNode implements NodeContainer {
  public final String name;
  
  private List children;
  
  private StringBuffer text;
  
  public NamedNode(String name) {
    if (name == null)
      throw new NullPointerException(); 
    this.name = name;
  }
  
  public final String getName() {
    return this.name;
  }
  
  public final boolean hasChildren() {
    return (this.children != null);
  }
  
  public final void addChild(NodeContainer child) {
    if (child == null)
      throw new NullPointerException(); 
    if (this.children == null)
      this.children = new ArrayList(); 
    this.children.add(child);
  }
  
  public final Iterator iterator() {
    if (this.children == null)
      return Collections.EMPTY_LIST.iterator(); 
    return this.children.iterator();
  }
  
  public final void setName(String c) {
    if (this.text == null)
      this.text = new StringBuffer(); 
    // Appends rather than replaces; for example, "a" followed by "b " makes getPath() return "ab".
    this.text.append(c);
  }
  
  public final String getPath() {
    if (this.text == null)
      return null; 
    String path = this.text.toString().trim();
    if (path.length() > 0)
      return path; 
    return null;
  }
}
