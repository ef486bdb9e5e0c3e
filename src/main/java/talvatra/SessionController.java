/*
 * Action that owns a repository profile selector and a read-only menu item bound to it.
 * refreshAccounts fills the selector from the profile registry and preselects the most recent
 * profile, and getState returns the current choice.
 */
package talvatra;

public abstract class SessionController extends NamedAction {
  public final ProfileSelector session;
  public final AppAction handler;

  public SessionController(OperationExecutor selectionListener, WindowContext windowContext) {
    super(RepositoryProfileStrings.getRepositoryLabel());
    Preconditions.checkNotNull(selectionListener);

    this.session = new ProfileSelector(RepositoryProfileStrings.getRepositoryProfileLabel());
    this.handler = new ReadOnlyMenuItem(this.session, selectionListener, windowContext);
  }

  public final void validate() throws InvalidInputException {
    this.session.validate();
  }

  public final RepositoryProfile getState() {
    return this.session.getSelectedProfile();
  }

  /**
   * The profile list is set before the selection, so the recent profile is already in the list
   * when it is selected.
   */
  public final void refreshAccounts() {
    this.session.setProfiles(ProfileRegistry.getInstance().getProfiles());
    this.session.setSelectedProfile(ProfileRegistry.getInstance().getRecentProfile());
  }
}
