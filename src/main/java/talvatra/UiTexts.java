package talvatra;

/**
 * Column headers of the SSH hosts table.
 */
public final class UiTexts {
	public static final String authenticationColumn() {
		return "Password/Passphrase";
	}
}
