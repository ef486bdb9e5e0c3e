package talvatra;

import java.util.List;

/**
 * Combo box field for choosing a repository profile.
 */
public final class ProfileSelector extends ListComboBoxField {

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

  public final void validate() throws InvalidInputException {
    if (getSelectedProfile() == null) {
      throw new InvalidInputException(this, "Please select a repository profile.");
    }
  }
}
