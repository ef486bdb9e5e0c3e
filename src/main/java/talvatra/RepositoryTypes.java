/*
 * Registers five named preference types with the ConnectorRegistry. Each is a class plus a factory
 * whose create builds a new instance around the password store passed to this constructor.
 */
package talvatra;

public final class RepositoryTypes extends ConnectorRegistry {

	public RepositoryTypes(final PasswordStore passwordStore) {
		// Every factory captures the same passwordStore, so all instances they create share it.
		this.register("Repositories", ProfileRegistry.class , new InfoPageFactory() {
			public final PreferenceValue create() {
				return new ProfileRegistry(passwordStore);
			}
		});
		this.register("SvnRepository", SvnRequest.class , new InfoPageFactory() {
			public final PreferenceValue create() {
				return new SvnRequest(passwordStore);
			}
		});
		this.register("SvnSshRepository", SshRepositoryProfile.class , new InfoPageFactory() {
			public final PreferenceValue create() {
				return new SshRepositoryProfile(passwordStore);
			}
		});
		this.register("DavHttpRepository", HttpRepositoryProfile.class , new InfoPageFactory() {
			public final PreferenceValue create() {
				return new HttpRepositoryProfile(passwordStore);
			}
		});
		this.register("DavHttpsRepository", HttpsRepositoryProfile.class , new InfoPageFactory() {
			public final PreferenceValue create() {
				return new HttpsRepositoryProfile(passwordStore);
			}
		});
	}

}
