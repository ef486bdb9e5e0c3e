/*
 * A change entry with an extra public, mutable value string.
 */
package talvatra;

public final class PropertyValue extends ChangeEntry {
	public String value;
}
