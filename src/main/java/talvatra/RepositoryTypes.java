package talvatra;

public final class RepositoryTypes extends ConnectorRegistry {

	public static Class repositoriesClass = null;
	public static Class svnRepositoryClass = null;
	public static Class svnSshRepositoryClass = null;
	public static Class davHttpRepositoryClass = null;
	public static Class davHttpsRepositoryClass = null;

	public RepositoryTypes(final PasswordStore passwordStore) {
		this.register("Repositories", repositoriesClass == null ? (repositoriesClass = loadClass("talvatra.ProfileRegistry")) : repositoriesClass , new InfoPageFactory() {
			public final PreferenceValue create() {
				return new ProfileRegistry(passwordStore);
			}
		});
		this.register("SvnRepository", svnRepositoryClass == null ? (svnRepositoryClass = loadClass("talvatra.SvnRequest")) : svnRepositoryClass , new InfoPageFactory() {
			public final PreferenceValue create() {
				return new SvnRequest(passwordStore);
			}
		});
		this.register("SvnSshRepository", svnSshRepositoryClass == null ? (svnSshRepositoryClass = loadClass("talvatra.SshRepositoryProfile")) : svnSshRepositoryClass , new InfoPageFactory() {
			public final PreferenceValue create() {
				return new SshRepositoryProfile(passwordStore);
			}
		});
		this.register("DavHttpRepository", davHttpRepositoryClass == null ? (davHttpRepositoryClass = loadClass("talvatra.HttpRepositoryProfile")) : davHttpRepositoryClass , new InfoPageFactory() {
			public final PreferenceValue create() {
				return new HttpRepositoryProfile(passwordStore);
			}
		});
		this.register("DavHttpsRepository", davHttpsRepositoryClass == null ? (davHttpsRepositoryClass = loadClass("talvatra.HttpsRepositoryProfile")) : davHttpsRepositoryClass , new InfoPageFactory() {
			public final PreferenceValue create() {
				return new HttpsRepositoryProfile(passwordStore);
			}
		});
	}

	public static final Class loadClass(String name) {
		try {
			try {
				return Class.forName(name);
			} catch (ClassNotFoundException e) {
	 	 		throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
			}
		} catch (Throwable t) {
			throw rethrowUnchecked(t);
		}
	}

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T { 
		throw (T)t;
	}

}
