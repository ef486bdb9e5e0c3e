/*
 * Labels and colours property rows. The name gets a leading "*" when ChangeEntry reports the
 * property as changed. The cell colour compares the original value with the current one.
 */
package talvatra;

import java.awt.Color;

public final class StatusTableRenderer
  extends AbstractLabelProvider
{
  public StatusTableRenderer()
  {
    super(ColumnLabels.nameLabel());
  }

  public final String formatValue(Object item)
  {
    PropertyValue property = (PropertyValue)item;

    return (ChangeEntry.isChanged(property) ? "*" : "") + property.name;
  }

  public final Color getCellColor(Object item)
  {
    PropertyValue property;
    if ((property = (PropertyValue)item) == null) {
      return null;
    }

    // The value read through ChangeEntry is the original and the PropertyValue value is the
    // current one. Only a current value gives green, only an original gives blue, and two
    // differing values give red.
    String original = ((ChangeEntry) property).value;
    String current = property.value;

    if (original == null)
    {
      if (current == null) {
        return null;
      }
      return FileStatusStyles.LIGHT_GREEN.color;
    }

    if (current == null) {
      return FileStatusStyles.LIGHT_BLUE.color;
    }
    if (!Comparators.equalsNullSafe(current, original)) {
      return FileStatusStyles.LIGHT_RED.color;
    }

    return null;
  }
}
