package talvatra;

/**
 * <p>
 * Controls the rendering of authentication information for an SSH account - either public key or password.
 * </p>
 * 
 */
public final class ItemLabelRenderer extends AbstractLabelProvider {

    public ItemLabelRenderer() {
        super(SshHostStrings.getAuthenticationLabel());
    }

    /**
     * The value must be a ServerSettings, otherwise a ClassCastException is thrown. Every
     * authentication other than PasswordCredentials, null included, gets the public key label.
     */
    public final String formatValue(final Object value) {
        final ServerSettings settings = (ServerSettings) value;
        // output either password or public key option here
        if (settings.getAuthentication() instanceof PasswordCredentials) {
            return SshHostStrings.getPasswordOption();
        }
        return SshHostStrings.getPublicKeyOption();
    }

}
