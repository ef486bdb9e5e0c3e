/*
 * Hands out SVNKit SSH credentials per host and port and learns from how they were used.
 * fetchAuthentication reuses accepted settings that have a password, or else shows a prompt panel.
 * Each credential it builds is remembered until releaseAuthentication maps it back to its
 * settings. Release records whether the credential was accepted and keeps the passphrase to
 * prefill the next prompt. Both public methods hold SshConfig.LOCK.
 */
package talvatra;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.tmatesoft.svn.core.SVNCancelException;
import org.tmatesoft.svn.core.SVNErrorCode;
import org.tmatesoft.svn.core.SVNErrorMessage;
import org.tmatesoft.svn.core.auth.SVNSSHAuthentication;

public final class SshAuthenticationManager {
    private static final Log log = LogFactory.getLogger("talvatra.reporitory.ssh");

    private final SshConfig sessions;
    private final WindowContext promptHandler;

    /**
     * Maps each issued credential to the settings it was built from; the entry is removed on
     * release.
     */
    private final Map issuedAuthentications;
    /**
     * Last passphrase released for each settings object, used to prefill the prompt.
     */
    private final Map passphrases;

    public SshAuthenticationManager(SshConfig sessions, WindowContext promptHandler) {
        this.sessions = sessions;
        this.promptHandler = promptHandler;
        this.issuedAuthentications = new HashMap();
        this.passphrases = new HashMap();
    }

    public final SVNSSHAuthentication fetchAuthentication(String host, int port, boolean forcePrompt) throws SVNCancelException {
        synchronized (SshConfig.LOCK) {
            ServerSettings settings = sessions.settingsFor(host, port);

            // Forcing a prompt clears the accepted flag, so the stored settings are not reused.
            if (forcePrompt) {
                settings.accepted = false;
            }
            if (settings.accepted && settings.getAuthentication().getSettings().hasPassword()) {
                return createAuthentication(settings, port);
            }

            TextInputPanel panel = new TextInputPanel();
            panel.setText((String) this.passphrases.get(settings));
            panel.setTarget(settings);

            // A false result aborts with a CANCELLED error instead of building a credential.
            if (!this.promptHandler.contains(panel)) {
                throw new SVNCancelException(SVNErrorMessage.create(SVNErrorCode.CANCELLED, "Authentication cancelled"));
            }
            return createAuthentication(settings, port);
        }
    }

    public final void releaseAuthentication(SVNSSHAuthentication authentication, String passphrase, boolean accepted) {
        synchronized (SshConfig.LOCK) {
            ServerSettings settings = (ServerSettings) this.issuedAuthentications.remove(authentication);
            // Credentials this manager did not issue, or has already released, are only logged.
            if (settings == null) {
                log.info("No cached authentication found");
                return;
            }
            settings.accepted = accepted;
            this.passphrases.put(settings, passphrase);
        }
    }

    private SVNSSHAuthentication createAuthentication(ServerSettings settings, int port) {
        SVNSSHAuthentication authentication;
        ProjectNode credentials = settings.getAuthentication();

        // Password credentials give a password login, and private-key credentials add the key
        // file; any other kind throws.
        if (credentials instanceof PasswordCredentials) {
            String passphrase = ((PasswordCredentials) credentials).getPassphrase().password;
            authentication = new SVNSSHAuthentication(settings.loginName, passphrase, port, false);

        } else if (credentials instanceof PrivateKeyCredentials) {
            File file = ((PrivateKeyCredentials) credentials).privateKeyFile;
            String passphrase = ((PrivateKeyCredentials) credentials).getPassphrase().password;
            authentication = new SVNSSHAuthentication(settings.loginName, file, passphrase, port, false);

        } else {
            throw new WrappedRuntimeException();
        }

        // Registered so releaseAuthentication can find the settings again.
        this.issuedAuthentications.put(authentication, settings);

        return authentication;
    }
}
