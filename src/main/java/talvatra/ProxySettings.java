/*
 * Keeps the HTTP proxy settings in one shared static instance, which is read from and written to
 * proxies.xml. load must run before getInstance, which rejects a null instance; the finally block
 * in load creates a default instance when none exists. save writes the instance under the root
 * name TalvaTra-Repositories in UTF-8, and only logs failures. The proxy object is built lazily
 * from the registry context and is written and read under the key DAVProxy.
 */
package talvatra;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

final public class ProxySettings implements PreferenceValue {
	private static final File PROXIES_FILE = TempDirectory.getDataFile("proxies.xml");
	private static final Log PROXY_PREFERENCES = LogFactory.getLogger("talvatra.repositories.proxy");

	public static final Object LOCK = new Object();

	private static ProxySettings instance;

	public static ProxySettings getInstance() {
		Preconditions.checkNotNull(instance);

		return instance;
	}

	/**
	 * Reads proxies.xml into the shared instance. A missing file and read and parse failures are
	 * reported and never rethrown.
	 */
	public static void load(ProfileRegistry repositoriesSettings) {
		try {
			XmlDocument m = DocumentIO.readFile(PROXIES_FILE);

			instance = (ProxySettings) DocumentIO.toModel(m, new ProxyConfigProvider(repositoriesSettings), ParseContext.create());
		}
		catch (AppException e) {
			ErrorReporter.reportCorruptFile(e, PROXIES_FILE, PROXY_PREFERENCES);
		}
		catch (XmlException e) {
			ErrorReporter.reportCorruptFile(e, PROXIES_FILE, PROXY_PREFERENCES);
		}
		catch (FileNotFoundException e) {
			ErrorReporter.reportMissingFile(e, PROXIES_FILE, PROXY_PREFERENCES);
		}
		finally {
			// If an earlier load already set instance, a failed reload keeps that old instance
			// rather than creating defaults.
			if (instance == null) {
				instance = new ProxySettings(repositoriesSettings);
			}
		}
	}

	public static void save() {
		try {
			XmlDocument document = DocumentIO.readDocument(getInstance(), "TalvaTra-Repositories", new ProxyConfigProvider(instance.settings));

			DocumentIO.writeFile(document, PROXIES_FILE, "UTF-8");
		}
		catch (IOException e) {
			Preconditions.logException(e);
		}
		catch (AppException e) {
			Preconditions.logException(e);
		}
	}

	private final ProfileRegistry settings;
	private HttpProxySettings proxy;

	public ProxySettings(ProfileRegistry settings) {
		this.settings = settings;
	}

	public HttpProxySettings getProxy() {
		if (proxy == null) {
			proxy = new HttpProxySettings(settings.context);
		}
		return proxy;
	}

	public void writeTo(DataWriter writer) throws AppException {
		writer.putObject("DAVProxy", getProxy(), SettingsOptions.DEFAULT_OPTIONS);
	}

	public void readFrom(PreferenceSource p) throws AppException {
		// getProxy() creates the proxy if needed, so a non-null current value is always passed as
		// the default to getObject.
		proxy = (HttpProxySettings) p.getObject("DAVProxy", getProxy(), SettingsOptions.DEFAULT_OPTIONS);
	}
}
