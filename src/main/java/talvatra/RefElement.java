/*
 * Entry for the "ref" element that stores its id attribute itself and leaves every other key to
 * the superclass. It reports key, type and id as its attribute names.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class RefElement extends KeyedTypedEntry {
  /**
   * One unmodifiable list shared by all instances, so callers cannot change the reported names.
   */
  private static final List attributeNames = Collections.unmodifiableList(new ArrayList(Arrays.asList(new String[] { "key", "type", "id" })));
  
  public String id;
  
  public RefElement() {
    super("ref");
  }
  
  public final void setProperty(String key, String value) {
    if (key.equals("id")) {
      this.id = value;
      return;
    } 
    super.setProperty(key, value);
  }
  
  public final String getProperty(String key) {
    if (key.equals("id"))
      return this.id; 
    return super.getProperty(key);
  }
  
  public final List getAttributeNames() {
    return attributeNames;
  }
}
