/*
 * Labels a column of RepositoryProfile entries with each profile's repository name.
 */
package talvatra;

public final class LabelProvider extends AbstractLabelProvider {

  public LabelProvider() {
    super(RepositoryProfileStrings.getSvnLocationLabel());
  }

  /**
   * Each element must be a RepositoryProfile, or the cast throws.
   */
  public String formatValue(final Object element) {
    return ((RepositoryProfile) element).getRepository().getName();
  }

}
