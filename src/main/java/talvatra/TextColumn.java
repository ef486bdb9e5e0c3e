package talvatra;

/**
 * Path of the file a difference belongs to.
 */
public final class TextColumn extends AbstractLabelProvider {
  public TextColumn() {
    super("File");
  }

  public String formatValue(Object row) {
    return ((ItemBinding) row).resource.getRoot().path;
  }
}
