/*
 * Supplies the fixed English texts of a checkout wizard: labels, hints, warnings, a review message
 * and a progress message. Each getter returns a literal or builds its text from DialogStrings or
 * ProjectStrings helpers, so the button names in the review text follow whatever those helpers
 * return.
 */
package talvatra;

public final class CheckoutStrings {

	public static final String getCheckOutLabel() {
		// The ellipsis comes from DialogStrings.appendEllipsis rather than a literal, so it
		// matches the style of other dialog labels.
		return DialogStrings.appendEllipsis("Check Out");
	}

	public static final String getCheckOutDescription() {
		return "Check out a new project from the repository.";
	}

	public static final String getCheckOutProjectTitle() {
		return "Check Out Project";
	}

	public static final String getRepositoryProfileHint() {
		return "Choose a profile of the repository you want to check out from.";
	}

	public static final String getLocationLabel() {
		return "Location";
	}

	public static final String getSelectFileHint() {
		return "Select the file or directory you want to check out.";
	}

	public static final String getSelectDirectoryWarning() {
		return "Please select a directory, which should be checked out.";
	}

	public static final String getTargetDirectoryLabel() {
		return "Target Directory";
	}

	public static final String getLocalDirectoryHint() {
		return "Enter or select a local directory, where the checked out project\nshould be stored.";
	}

	public static final String getLocalDirectoryLabel() {
		return "Local Directory";
	}

	public static final String getFinalDirectoryNote() {
		return "Checkout will be performed directly into following final directory.\nIf it does not exist yet, it will be created automatically.";
	}

	public static final String getInvalidDirectoryWarning() {
		return "Please choose a valid directory.";
	}

	public static final String getDirectoryNotEmptyWarning() {
		return "The final directory is not empty. Please choose a new or an empty directory.";
	}

	public static final String getConfirmationTitle() {
		return "Confirmation";
	}

	public static final String getReviewMessage()
	{
		// Embeds the Finish and Back button names from DialogStrings, so the instructions name the
		// buttons as the dialog does; the embedded \n breaks spread the text over three lines.
		return "Review the choices you have made.\nTo check out the selection, click "
				+ DialogStrings.getFinish()
				+ ". To modify any of\n"
				+ "your choices, click "
				+ DialogStrings.getBack()
				+ ".";
	}

	public static final String getRepositoryProfileLabel() {
		// Delegates to the private getProfileLabel rather than repeating the literal.
		return getProfileLabel();
	}

	public static final String getCheckoutPathLabel() {
		return "Checkout path";
	}

	public static final String getRevisionLabel() {
		return "Revision";
	}

	public static final String getDirectoryLabel() {
		// Reuses the Local Directory label, so both getters always return the same text.
		return getLocalDirectoryLabel();
	}

	private static String getProfileLabel() {
		return "Repository Profile";
	}

	public static final String getCheckingOutMessage(String localPath) {
		// The path is quoted as given; under Java string concatenation a null path shows as the
		// text null between the quotes.
		String text = "Checking out '" + localPath + "'";
		// Uses the spaced ellipsis helper, where getCheckOutLabel uses appendEllipsis.
		return DialogStrings.appendSpacedEllipsis(text);
	}

	public static final String getCheckoutDirectoryLabel() {
		return "Checkout Directory";
	}

	public static final String getProductName() {
		// Delegates to the project name header text instead of holding its own literal.
		return ProjectStrings.getProjectNameHeader();
	}
}
