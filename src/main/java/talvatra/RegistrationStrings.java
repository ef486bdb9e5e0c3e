/*
 * Supplies the fixed English texts of a license registration dialog: titles, hints, and error and
 * restart messages.
 */
package talvatra;

public final class RegistrationStrings {

	public static final String getRegisterTitle()
	{
		// The ellipsis is appended through DialogStrings, so it matches other dialog labels.
		return DialogStrings.appendEllipsis("Register");
	}


	public static final String getEnterDataHint()
	{
		return "Enter registration data.";
	}


	public static final String getFrameTitle()
	{
		return "Register TalvaTra";
	}


	public static final String getPurchaseInfo()
	{
		return "To purchase a commercial Professional license, please visit\nhttp://www.vendor.example/purchase.html\n\nIf you downloaded the license file, please enter the filename or choose it below.";
	}


	public static final String getLicenseFileLabel()
	{
		return "License File";
	}


	public static final String getInvalidFileMessage()
	{
		return "Please enter or choose a valid license file!";
	}


	public static final String getInvalidLicenseMessage()
	{
		// Joins its own sentence and the invalid-file message with a line break.
		return "Invalid or corrupted license!" + "\n" + getInvalidFileMessage();
	}


	public static final String getCopyErrorMessage()
	{
		// Holds a {0} placeholder for the error details, which is left unformatted here.
		return "An error occured, while the license file was copied!\n\nDetails: {0}";
	}


	public static final String getRestartMessage()
	{
		return "Please restart TalvaTra to continue with the changed license.";
	}

}
