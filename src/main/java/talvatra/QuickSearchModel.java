package talvatra;

/**
 * The items a QuickSearch looks through.
 */
public interface QuickSearchModel {

  public abstract SearchPattern createPattern(String prefix);

  public abstract int getItemCount();

  public abstract boolean matches(SearchPattern pattern, int index);
}
