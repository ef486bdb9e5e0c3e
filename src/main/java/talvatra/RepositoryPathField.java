/*
 * Text field for a repository path given without protocol or server. Its clear button opens a
 * repository browser for the selected profile instead of clearing the text. The button is on only
 * while the profile selector reports a selected profile. getRevision returns whatever revision the
 * browser holds.
 */
package talvatra;

public final class RepositoryPathField extends ClearableTextField implements ColorChooser {
	private final RepositoryBrowserDialog inputModel;
	private final ProfileSelector owner;
	private RepositoryProfile currentValue;
	
	public RepositoryPathField(String s, ModalTaskRunner modaltaskrunner, boolean flag, ProfileSelector profileselector) {
		super(s);
		inputModel = new RepositoryBrowserDialog(modaltaskrunner, flag);
		owner = profileselector;
		setClearable(false);
		profileselector.addListener((ColorChooser) this);
	}
	
	public final void onSelectionChanged(ViewSource view) {
		currentValue = owner.getSelectedProfile();
		setClearable(currentValue != null);
	}
	
	public final void onClear() {
		// The browser starts from the current profile, the parsed path and the revision. Its
		// selection is copied back, with change listeners fired, only when the button's window
		// context contains the browser.
		inputModel.setSelection(currentValue, getUrl(), getRevision());
		if(!WindowContext.ofComponent(getClearButton()).contains(inputModel)) {
			return;
		} else {
			setText(inputModel.selectedItem.path);
			fireChanged();
			return;
		}
	}
	
	public final void validate() throws InvalidInputException {
		if(getUrl() == null)
			throw new InvalidInputException(this, (new StringBuffer()).append("Please enter a valid path for '").append(title).append("'.\n").append("Please note: A path must not contain the protocol nor the server name.").toString());
		else
			return;
	}
	
	public final RefreshState getUrl() {
		String s;
		// Empty text or a path that RepositoryPath rejects both give null, which validate reports
		// as an error.
		if((s = getNonEmptyText()) == null)
			return null;
		if(!RepositoryPath.isValid(s))
			return null;
		else
			return RefreshState.resolve(RefreshState.ROOT, s);
	}
	
	public final void setUrl(RefreshState l) {
		setText(l != null ? l.path : "");
	}
	
	public final Long getRevision() {
		return inputModel.selectedId;
	}
}
