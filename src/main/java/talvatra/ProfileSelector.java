package talvatra;

import java.util.List;

/**
 * Combo box field for choosing a repository profile.
 */
public final class ProfileSelector extends ComboBoxField2 {

  public ProfileSelector(String label) {
    super(label);
  }

  /**
   * Replaces the profiles; the selected profile stays selected while it is among them.
   */
  public final void setProfiles(List profiles) {
    RepositoryProfile selected = getSelectedProfile();
    replaceItems(profiles);
    if (selected != null && profiles.contains(selected)) {
      setSelectedProfile(selected);
    }
  }

  public final RepositoryProfile getSelectedProfile() {
    return (RepositoryProfile) getSelectedItem();
  }

  public final void setSelectedProfile(RepositoryProfile profile) {
    setSelectedItem2(profile);
  }

  public final void validate() throws ValidationException3 {
    if (getSelectedProfile() == null) {
      throw new ValidationException3(this, "Please select a repository profile.");
    }
  }
}
