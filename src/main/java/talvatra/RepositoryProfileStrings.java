/*
 * Central source of the English texts for the repository profile dialogs: titles, field labels,
 * hints, validation messages and protocol display names. Texts used in more than one place come
 * from private helpers, so paired labels stay identical. Ellipsis and colon endings are added
 * through DialogStrings and FormLabel rather than written into the literals.
 */
package talvatra;

public final class RepositoryProfileStrings
{
    // Static --------------------------------------------------------------------------------------

    public static final String getManageProfilesTitle()
    {
        // Titles that open a further dialog get their ellipsis from DialogStrings.appendEllipsis,
        // as do the Add, Edit, Manage and Enter SVN URL labels.
        return DialogStrings.appendEllipsis("Manage Profiles");
    }

    public static final String getManageProfilesDescription()
    {
        // Plain descriptions and titles without an ending are returned as literals.
        return "Add, remove or edit repository profiles.";
    }

    public static final String getRepositoryProfilesTitle()
    {
        return "Repository Profiles";
    }

    public static final String getAddLabel()
    {
        return DialogStrings.appendEllipsis("Add");
    }

    public static final String getEditLabel()
    {
        return DialogStrings.appendEllipsis("Edit");
    }

    public static final String getDeleteLabel()
    {
        return "Delete";
    }

    /**
     * Returns the private profile name text, the only place where that literal occurs.
     */
    public static final String getProfileNameLabel()
    {
        return getProfileNameText();
    }

    /**
     * Shares its text with getSvnLocationHeader through getSvnLocationText, so the label and the
     * header always match.
     */
    public static final String getSvnLocationLabel()
    {
        return getSvnLocationText();
    }

    public static final String getPasswordLabel()
    {
        return "Password/Passphrase";
    }

    public static final String getAddProfileTitle()
    {
        return "Add Repository Profile";
    }

    public static final String getServerNameLabel()
    {
        return "Server Name";
    }

    public static final String getRepositoryPathLabel()
    {
        return "Repository Path";
    }

    public static final String getServerPortLabel()
    {
        return "Server Port";
    }

    public static final String getDefaultProfileName()
    {
        return "Default";
    }

    public static final String getNonDefaultLabel()
    {
        // FormLabel.withColon adds the colon ending, as it does for the use-profile-name label.
        return FormLabel.withColon("Non-Default");
    }

    public static final String getEnterSvnUrl()
    {
        return DialogStrings.appendEllipsis("Enter SVN URL");
    }

    /**
     * The tooltip and the button text both come from getVerifyConnectionText, which embeds the OK
     * button label from DialogStrings.
     */
    public static final String getVerifyConnectionTooltip()
    {
        return getVerifyConnectionText();
    }

    public static final String getServerNameHint()
    {
        return "Please enter the SVN server's name or IP-address.";
    }

    public static final String getEnterSvnUrlLabel()
    {
        return "Enter SVN URL";
    }

    public static final String getRepositoryUrlHint()
    {
        return "Please enter the full repository URL.";
    }

    public static final String getRepositoryUrlLabel()
    {
        return "Repository URL";
    }

    public static final String getRepositoryUrlRequiredMessage()
    {
        return "Please enter the repository URL.";
    }

    public static final String getInvalidRepositoryUrlMessage()
    {
        return "Repository URL is invalid!\n\nA valid URL might look like ...";
    }

    public static final String getEditProfileTitle()
    {
        return "Edit Repository Profile";
    }

    public static final String getSvnLocationHeader()
    {
        return getSvnLocationText();
    }

    public static final String getVerifyConnectionButtonText()
    {
        return getVerifyConnectionText();
    }

    public static final String getNameInUseMessage()
    {
        return "The selected name is already used for another repository profile.";
    }

    public static final String getDuplicateUrlMessage()
    {
        return "There already exists another profile with the same URL.";
    }

    /**
     * Uses the spaced ellipsis variant, unlike the labels above that use appendEllipsis.
     */
    public static final String getVerifyingConnectionMessage()
    {
        return DialogStrings.appendSpacedEllipsis("Verifying connection");
    }

    public static final String getNoRepositoryDefinedLabel()
    {
        return "<No Repository Defined>";
    }

    public static final String getUseProfileNameLabel()
    {
        return FormLabel.withColon("Use This Profile Name");
    }

    public static final String getUseUrlAsProfileNameLabel()
    {
        return "Use Repository URL As Profile Name";
    }

    public static final String getProfileNameRequiredMessage()
    {
        return "Please enter a profile name.";
    }

    public static final String getRepositoryLabel()
    {
        return "Repository";
    }

    public static final String getRepositoryProfileLabel()
    {
        return "Repository Profile";
    }

    /**
     * The label and the hint share getManageWord, so the hint quotes the button text without its
     * ellipsis, as in click 'Manage'.
     */
    public static final String getManageLabel()
    {
        return DialogStrings.appendEllipsis(getManageWord());
    }

    public static final String getManageHint()
    {
        return "To create, edit or delete repository profiles, click '" + getManageWord() + "'.";
    }

    /**
     * Display names for protocols, such as SVN+SSH. They differ in case from the URL scheme
     * svn+ssh that SshRepositoryProfile passes to RepositoryUrl.create.
     */
    public static final String getSvnProtocolName()
    {
        return "SVN";
    }

    public static final String getHttpProtocolName()
    {
        return "Http";
    }

    public static final String getHttpsProtocolName()
    {
        return "Https";
    }

    public static final String getSvnSshProtocolName()
    {
        return "SVN+SSH";
    }

    public static final String getUserNameLabel()
    {
        return "User Name";
    }

    // Private -------------------------------------------------------------------------------------

    private static String getManageWord()
    {
        return "Manage";
    }

    private static String getProfileNameText()
    {
        return "Profile Name";
    }

    private static String getSvnLocationText()
    {
        return "SVN-Location";
    }

    /**
     * The quoted button name is read on each call, so a changed OK label shows up here as well.
     */
    private static String getVerifyConnectionText()
    {
        return "Verify connection when pressing '" + DialogStrings.getOk() + "'";
    }

    public static final String getUseProxyLabel()
    {
        return "Use Proxy";
    }

    public static final String getCredentialsMessage()
    {
        return "Please enter the user name and password for accessing the repository.";
    }

    public static final String getInvalidRepositoryPathMessage()
    {
        // Explains the expected form of the path field: only the path part, without protocol,
        // server or port. The server name message below does the same for the host field.
        return "The Repository Path is not valid. Note: The Repository Path must not contain the protocol nor the server name or port, but only the path part of the URL.";
    }

    public static final String getInvalidServerNameMessage()
    {
        return "The Server Name is not valid. Note: The Server Name must not contain the protocol nor the path or port, but only the name or IP adress of the host.";
    }

    public static final String getInvalidConnectionDataMessage()
    {
        return "The entered information (Protocol, Server Name, Port and Path) are not valid.";
    }
}
