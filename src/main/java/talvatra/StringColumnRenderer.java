/*
 * Table column titled with the SSH user-name label; each row object is a ServerSettings, and its
 * loginName is shown.
 */
package talvatra;

public final class StringColumnRenderer extends ColumnRenderer {

  public StringColumnRenderer() {
    super(SshHostStrings.getUserNameLabel());
  }

  public final String label(Object o) {
    ServerSettings k;

    return (k = (ServerSettings) o).loginName;
  }
}
