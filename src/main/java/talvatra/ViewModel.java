package talvatra;

import java.util.Collections;
import java.util.List;

/**
 * The ways a revision graph can place its revisions, and the one in use.
 */
public class ViewModel {
  private final List views;

  /**
   * The view in use.
   */
  public Measurable viewType;

  /**
   * The first view is in use at the start.
   */
  public ViewModel(List views) {
    Preconditions.check(!views.isEmpty());
    this.views = views;
    this.viewType = (Measurable) views.get(0);
  }

  public final List getViews() {
    return Collections.unmodifiableList(views);
  }

  public final void select(Measurable view) {
    Preconditions.check(views.contains(view));
    this.viewType = view;
    onSelect();
  }

  /**
   * Called after each select; does nothing by default.
   */
  public void onSelect() {
  }
}
