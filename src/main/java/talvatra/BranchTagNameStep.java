/*
 * Text-field step that turns a typed branch or tag name into a repository URL under the project's
 * repository layout. In create mode the name goes under the layout's branches URL, otherwise under
 * its tags URL. Clearing refills the field from a tag chooser and notifies listeners. A label made
 * by createNameField follows the resulting name on each change.
 */
package talvatra;

public final class BranchTagNameStep extends ClearableTextField {
  private final boolean createMode;
  
  private TagChooserStep nameValidator;
  
  private final ProjectLayout nodeSource;
  
  public BranchTagNameStep(String title, MainFrame jf, boolean createMode) {
    super(title);
    Preconditions.checkNotNull(jf);
    this.nameValidator = new TagChooserStep(new LogPanel(jf));
    this.nodeSource = jf.getCurrentItem().getSettings().getRepositoryLayout();
    this.createMode = createMode;
  }
  
  public final void onClear() {
    // onClear only acts when the window context's contains check on the chooser passes; otherwise
    // the field keeps its text and no change is fired.
    if (!WindowContext.ofComponent(getComponent()).contains(this.nameValidator))
      return; 
    updateFrom(this.nameValidator.getSelectedTag());
    fireChanged();
  }
  
  public final RepositoryUrl getTargetUrl() throws InvalidInputException {
    RepositoryUrl baseUrl;
    if (!this.createMode) {
      baseUrl = this.nodeSource.getTags();
    } else {
      baseUrl = this.nodeSource.getBranches();
    } 
    String name = getNonEmptyText();
    // A null from getNonEmptyText() becomes an input error tied to this field, so callers get
    // either a URL or an exception, never null.
    if (name == null)
      throw new InvalidInputException(this, "Please enter a valid name."); 
    // The name is added as a child of RefreshState.ROOT, and that relative path is appended to the
    // chosen base URL.
    return baseUrl.appendPath(RefreshState.child(RefreshState.ROOT, name));
  }
  
  public final String getDisplayName() {
    String name = getNonEmptyText();
    if (name != null)
      return name; 
    return "<Unspecified>";
  }
  
  public final LabelComponent createNameField(String label) {
    getComponent();
    final LabelComponent field = LabelComponent.create(label);
    field.setText(getDisplayName());
    field.setColumns(30);
    // On each selection change the label shows the last name of the target URL, or falls back to
    // getDisplayName(); with no name that is "<Unspecified>".
    addListener(new ColorChooser() {
          public final void onSelectionChanged(ViewSource source) {
            try {
              field.setText(BranchTagNameStep.this.getTargetUrl().getName());
            } catch (InvalidInputException ex) {
              field.setText(BranchTagNameStep.this.getDisplayName());
            } 
          }
        });
    return field;
  }
  
  private void updateFrom(RemoteEntry branchSelection) {
    setText2(branchSelection.name);
  }
}
