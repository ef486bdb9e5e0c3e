package talvatra;

public final class RepositoryTypes extends ConnectorRegistry {

	public static Class repositoriesClass = null;
	public static Class svnRepositoryClass = null;
	public static Class svnSshRepositoryClass = null;
	public static Class davHttpRepositoryClass = null;
	public static Class davHttpsRepositoryClass = null;

	public RepositoryTypes(final PasswordStore passwordStore) {
		this.register("Repositories", repositoriesClass == null ? (repositoriesClass = loadClass("talvatra.an")) : repositoriesClass , new InfoPageFactory() {
			public final DocumentModel create() {
				return new an(passwordStore);
			}
		});
		this.register("SvnRepository", svnRepositoryClass == null ? (svnRepositoryClass = loadClass("talvatra.kP")) : svnRepositoryClass , new InfoPageFactory() {
			public final DocumentModel create() {
				return new kP(passwordStore);
			}
		});
		this.register("SvnSshRepository", svnSshRepositoryClass == null ? (svnSshRepositoryClass = loadClass("talvatra.KU")) : svnSshRepositoryClass , new InfoPageFactory() {
			public final DocumentModel create() {
				return new KU(passwordStore);
			}
		});
		this.register("DavHttpRepository", davHttpRepositoryClass == null ? (davHttpRepositoryClass = loadClass("talvatra.FC")) : davHttpRepositoryClass , new InfoPageFactory() {
			public final DocumentModel create() {
				return new FC(passwordStore);
			}
		});
		this.register("DavHttpsRepository", davHttpsRepositoryClass == null ? (davHttpsRepositoryClass = loadClass("talvatra.rk")) : davHttpsRepositoryClass , new InfoPageFactory() {
			public final DocumentModel create() {
				return new rk(passwordStore);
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
