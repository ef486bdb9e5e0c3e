/*
 * Fixed English labels, prompts and messages, each returned by its own static getter. Only
 * getEditLabel builds its text, by passing "Edit" through DialogStrings.appendEllipsis.
 */
package talvatra;

/**
 * Text for the SSH hosts tab and the SSH host dialog.
 */
public final class SshHostStrings
{
    public static final String getHostPortLabel()
    {
        return "Host:Port";
    }

    public static final String getHostLabel()
    {
        return "Host";
    }

    public static final String getUserNameLabel()
    {
        return "User Name";
    }

    /**
     * Has a trailing colon for use beside a text field, unlike getUserNameLabel.
     */
    public static final String getUserNameText()
    {
        return "User name:";
    }

    public static final String getUserNamePrompt()
    {
        // Message of the InvalidInputException that SshAuthenticationPanel throws when no user
        // name is entered.
        return "Please enter the user name.";
    }

    public static final String getAuthenticationLabel()
    {
        return "Authentication";
    }

    public static final String getPasswordOption()
    {
        return "Password";
    }

    public static final String getPublicKeyOption()
    {
        return "Public Key";
    }

    /**
     * This label and getPublicKeyLabel title the two radio buttons in SshAuthenticationPanel;
     * getPasswordOption and getPublicKeyOption are separate, shorter texts.
     */
    public static final String getPasswordLabel()
    {
        return "Password authentication";
    }

    public static final String getPasswordFieldLabel()
    {
        return "Password:";
    }

    public static final String getPublicKeyLabel()
    {
        return "Public key authentication";
    }

    public static final String getPrivateKeyFileLabel()
    {
        return "Private key file:";
    }

    public static final String getPassphraseLabel()
    {
        return "Passphrase:";
    }

    public static final String getInvalidPrivateKeyMessage()
    {
        // Used when the chosen key file is null or does not exist.
        return "Please choose an existing private key file.";
    }

    public static final String getEditLabel()
    {
        return DialogStrings.appendEllipsis("Edit");
    }

    public static final String getDeleteLabel()
    {
        return "Delete";
    }

    public static final String getEditSshHostTitle()
    {
        return "Edit SSH Host";
    }
}
