/*
 * Checks that a repository profile can be reached. The profile is put at the front of the
 * registry's list for the duration of the check, and the repository is probed with the client
 * factory's authentication manager. When the check succeeds, the callback runs through
 * EdtUtils.runAndWait.
 */
package talvatra;

import org.tmatesoft.svn.core.SVNException;

public final class VerifyConnectionCommand extends RepositoryTask2 {

	public static final Log log = LogFactory.getLogger("talvatra.repository");

	private final ProfileRegistry registry;

	private final Runnable callback;
	private final RepositoryProfile profile;

	public VerifyConnectionCommand(RepositoryProfile profile, ProfileRegistry registry, ClientFactory clientFactory,
								   WindowContext windowContext, Runnable callback) {
		super(clientFactory, windowContext);
		this.profile = profile;
		this.registry = registry;
		this.callback = callback;
	}

	public final void execute(ClientFactory clientFactory, ProgressListener progressListener, ResultCallback resultCallback) throws SVNException {
		log.debug("Verifying connection to " + profile.getRepository().toEncodedString());

		// The profile sits at index 0 only for this call, and the finally block removes whatever
		// entry is first, so nothing else may insert at the front meanwhile.
		try {
			// Temporarily add profile
			registry.profiles.add(0, profile);

			progressListener.report(RepositoryProfileStrings.getVerifyingConnectionMessage());
			RepositoryUtil.checkRepository(profile, clientFactory.authManager);

			// Reached only if checkRepository threw nothing, so running the callback signals a
			// successful check.
			EdtUtils.runAndWait(callback);
		}
		finally {
			// Remove temporarily added profile
			registry.profiles.remove(0);
		}
	}
}
