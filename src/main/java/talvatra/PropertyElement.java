package talvatra;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PropertyElement extends KeyedTypedEntry {

    /**
     * Unmodifiable, so callers of getChildren cannot change the supported names. It lists key,
     * value and type.
     */
    private static final List ATTRIBUTE_NAMES =
        Collections.unmodifiableList(new ArrayList(Arrays.asList(new String[] {"key", "value", "type"})));

    /**
     * Value of the node.
     */
    public String value;

    /**
     * Creates a new <code>PropertyElement</code> instance.
     */
    public PropertyElement() {
        super("prop");
    }

    /**
     * Sets a property for this node.
     *
     * @param name the name of the property
     * @param obj  the new value
     */
    public final void setProperty(String name, String obj) {
        // Only "value" is kept in this class. Every other name goes to the superclass, and a null
        // name throws NullPointerException.
        if (name.equals("value")) {
            this.value = obj;
        }
        else {
            super.setProperty(name, obj);
        }
    }

    /**
     * Returns a property of this node.
     *
     * @param name the name of the property
     * @return the value of the property
     */
    public final String getProperty(String name) {
        // Must handle the same names as setProperty so that stored values read back.
        if (name.equals("value")) {
            return this.value;
        }
        else {
            return super.getProperty(name);
        }
    }

    /**
     * Returns a list of names for the supported properties.
     *
     * @return a list of names for the supported properties
     */
    public final List getChildren() {
        // Returns the same shared list on every call.
        return ATTRIBUTE_NAMES;
    }
}
