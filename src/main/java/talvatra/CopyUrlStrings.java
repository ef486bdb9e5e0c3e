/*
 * Fixed English texts for the dialog that copies from the repository into the working copy. The
 * menu label is the title text passed through DialogStrings.appendEllipsis.
 */
package talvatra;

public final class CopyUrlStrings {
	public static final String getCopyUrlWcTitle() {
		return "Copy URL-WC";
	}
	
	public static final String getCopyUrlWcLabel() {
		return DialogStrings.appendEllipsis("Copy URL-WC");
	}
	
	public static final String getCopyDescription() {
		return "Copy from repository to working copy.";
	}
	
	public static final String getFromRepositoryLabel() {
		return "From Repository";
	}
	
	public static final String getCopyLabel() {
		return "Copy";
	}
	
	public static final String getSourceRevisionLabel() {
		return "Source Revision";
	}
	
	public static final String getIntoLocalLabel() {
		return "Into Local";
	}
	
	public static final String getWithNameLabel() {
		return "With Name";
	}
}
