/*
 * Parses a table-of-contents XML stream into a TocNode tree during construction. The root element
 * must be named toc and every nested element tocitem, and each needs a text attribute, while
 * target is optional. Parsing recurses in document order, and XML errors are rethrown as
 * SiteException.
 */
package talvatra;

import java.io.InputStream;
import java.util.Iterator;

/**
 * Reads site table of contents.
 */
public final class TocReader {

	public final TocNode root;

	
	public TocReader(InputStream inputStream) throws SiteException {
		root = parse(inputStream);
		Preconditions.checkNotNull(root);
	}

	private TocNode parse(InputStream inputStream) throws SiteException {
		try {
			StreamSettingsReader settingsReader = new StreamSettingsReader(inputStream);
			XmlDocument model = settingsReader.read();
			NodeContainer toc = model.root;
			return parseItem(toc, "toc");
		}
		catch (XmlException xmlException) {
			throw new SiteException(xmlException);
		}
	}

	private TocNode parseItem(NodeContainer element, String type) throws SiteException {
		if (!element.getName().equals(type)) {
			throw new SiteException("Element '" + element + "' must be a 'tocitem'!");
		}

		String text = element.getProperty("text");
		if (text == null) {
			throw new SiteException("Element '" + element + "' must contain an attribute 'text'!");
		}
		else {
			String target = element.getProperty("target");

			TocNode item = new TocNode(text, target);

			// Every child element is parsed recursively, so one invalid child at any depth aborts
			// the whole parse.
			Iterator iterator = element.iterator();
			while (iterator.hasNext()) {
				NodeContainer childElement = (NodeContainer) iterator.next();
				item.addItem(parseItem(childElement, "tocitem"));
			}

			return item;
		}
	}

}
