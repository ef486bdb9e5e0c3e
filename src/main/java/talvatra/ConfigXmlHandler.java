/*
 * Reads and writes the table layout configurations kept in an XML file. load runs a SAX parse with
 * this class as the handler. startElement builds a map from configuration name to
 * TableLayoutSettings, attaching each layouts, layout and module element to the configuration
 * element opened most recently. save writes the same element and attribute names that startElement
 * reads, from an array of settings. Credentials are not written to the file; on load they are
 * looked up in the CredentialStore by each module's URL.
 */
package talvatra;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class ConfigXmlHandler extends DefaultHandler {
    /**
     * Created on the first getParser call and reused by every later load.
     */
    private static SAXParser parser;
    /**
     * Keyed by configuration name; a later configuration whose name was already seen replaces the
     * earlier entry.
     */
    private Map configurations;
    /**
     * Name of the last configuration element started; the layouts, layout and module elements that
     * follow are applied to the entry under this name, so they must come after their configuration
     * element.
     */
    private String currentName;
    private CredentialStore passwordStore;

    /**
     * Returns an empty map when the file does not exist. A parse or I/O failure ends the parse,
     * and the configurations read up to that point are returned.
     */
    public static final Map load(File configFile, CredentialStore passwordStore) {
        Map configurationMap;
        if (configFile.exists()) {
            ConfigXmlHandler configHandler = new ConfigXmlHandler(passwordStore);
            try {
                getParser().parse(configFile, configHandler);
            } catch (SAXException e) {
            } catch (IOException e2) {
            }
            configurationMap = configHandler.configurations;
        } else {
            configurationMap = new HashMap();
        }
        return configurationMap;
    }

    public static final void save(File configFile, CredentialStore passwordStore, TableLayoutSettings[] layoutSettings) {
        int i;
        int ii;
        Writer writer = null;
        try {
            // Written as UTF-8, matching the encoding named in the XML declaration on the next
            // line.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(configFile), "UTF-8"));
            writer.write(new StringBuffer().append("<?xml version=\"1.0\" encoding=\"").append("UTF-8").append("\"?>\n").toString());
            writer.write(new StringBuffer().append("<").append("nautilus").append(" version=\"1.0.0\" ").append(">\n").toString());
            // Each configuration becomes a configuration element holding one layouts element, with
            // a layout child per column index, followed by a module element per filter.
            for (int i2 = 0; i2 < layoutSettings.length; i2++) {
                TableLayoutSettings layout = layoutSettings[i2];
                // Here "active" carries the collapsed flag, while on the layouts element it
                // carries maxRows; startElement reads both back in the same way.
                writer.write(new StringBuffer().append(new StringBuffer().append("<").append("configuration").append(" name=\"").append(DocumentIO.escape(layout.name)).toString()).append("\" active=\"").append(layout.collapsed).append("\" ").toString());
                writer.write(new StringBuffer().append("update_delay=\"").append(layout.refreshIntervalMillis).append("\" ").toString());
                writer.write(new StringBuffer().append(" >\n").toString());
                writer.write(new StringBuffer().append("     <").append("layouts").append(" enabled=\"").append(layout.enabled).append("\" active=\"").append(layout.maxRows).append("\" ").toString());
                writer.write(new StringBuffer().append(" >\n").toString());
                for (i = 0; i < layout.getColumnIndexes().length; i++) {
                    int columnIndex = layout.getColumnIndexes()[i];
                    writer.write(new StringBuffer().append("         <").append("layout").append(" id=\"").append(columnIndex).append("\" builders=\"").toString());
                    int[] columnWidths = layout.getColumnWidths(columnIndex);
                    // Widths are joined with commas and no spaces, so {120, 80, 45} is written as
                    // builders="120,80,45".
                    for (ii = 0; ii < columnWidths.length; ii++) {
                        if (ii > 0) {
                            writer.write(",");
                        }
                        writer.write(Integer.toString(columnWidths[ii]));
                    }
                    writer.write(new StringBuffer().append(new StringBuffer().append("\" /").append(">\n").toString()).toString());
                }
                writer.write(new StringBuffer().append(new StringBuffer().append("    </").append("layouts").toString()).append(">\n").toString());
                for (i = 0; i < layout.filters.length; i++) {
                    PathEntry filter = layout.filters[i];
                    writer.write(new StringBuffer().append(new StringBuffer().append(new StringBuffer().append("    <").append("module").append(" name=\"").append(DocumentIO.escape(filter.name)).toString()).append("\" url=\"").append(DocumentIO.escape(filter.url.toString())).toString()).append("\" />\n").toString());
                    Map passwords = new HashMap();
                    passwords.put("user", filter.user);
                    passwords.put("password", filter.password);
                    passwords.put("privateKey", filter.privateKey);
                    passwords.put("passphrase", filter.passphrase);
                    filter.url.toString();
                }
                writer.write(new StringBuffer().append(new StringBuffer().append("</").append("configuration").toString()).append(">\n").toString());
            }
            writer.write(new StringBuffer().append(new StringBuffer().append("</").append("nautilus").toString()).append(">").toString());
        } catch (IOException e) {
            return;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Instances are made only inside load, one for each parse.
     */
    private ConfigXmlHandler(CredentialStore passwordStore) {
        this.configurations = new HashMap();
        this.passwordStore = passwordStore;
    }

    public final void startElement(String namespace, String localName, String qName, Attributes atts) throws SAXException {
        if ("configuration".equals(qName)) {
            String name = atts.getValue("name");
            // Any value other than the exact text "true" gives false, and so does a missing
            // attribute.
            boolean collapsed = Boolean.TRUE.toString().equals(atts.getValue("active"));
            // Default refresh interval of 300000 ms, which is five minutes, used when update_delay
            // is absent.
            long updateDelayMillis = 300000;
            String updateDelay;
            if ((updateDelay = atts.getValue("update_delay")) != null) {
                updateDelayMillis = Long.parseLong(updateDelay);
            }
            TableLayoutSettings layout;
            (layout = new TableLayoutSettings()).setName(name);
            layout.collapsed = collapsed;
            layout.setRefreshIntervalMillis(updateDelayMillis);
            this.configurations.put(name, layout);
            this.currentName = name;
        } else if ("layouts".equals(qName)) {
            ((TableLayoutSettings) this.configurations.get(this.currentName)).setMaxRows(Integer.parseInt(atts.getValue("active")));
            boolean enabled = Boolean.TRUE.toString().equals(atts.getValue("enabled"));
            ((TableLayoutSettings) this.configurations.get(this.currentName)).setEnabled(enabled);
        } else if ("layout".equals(qName)) {
            // Splits the comma list back into ints. For example, id="2" with builders="120,80,45"
            // stores {120, 80, 45} as the widths of column 2, and an empty list stores an empty
            // array.
            String builders = atts.getValue("builders");
            int id = Integer.parseInt(atts.getValue("id"));
            List buildersList = new ArrayList();
            StringTokenizer builderDIDs = new StringTokenizer(builders, ",");
            while (builderDIDs.hasMoreTokens()) {
                buildersList.add(builderDIDs.nextToken());
            }
            int[] ids = new int[buildersList.size()];
            for (int ii = 0; ii < ids.length; ii++) {
                ids[ii] = Integer.parseInt((String) buildersList.get(ii));
            }
            ((TableLayoutSettings) this.configurations.get(this.currentName)).putColumnWidths(id, ids);
        } else if ("module".equals(qName)) {
            String name = atts.getValue("name");
            String url;
            // A module lacking either a name or a URL is skipped.
            if ((url = atts.getValue("url")) != null && name != null) {
                // When the store has nothing for this URL, all four credential fields stay null.
                Map passwords = this.passwordStore.getCredentials(url);
                String user = null;
                String password = null;
                String privateKey = null;
                String passphrase = null;
                if (passwords != null) {
                    user = (String) passwords.get("user");
                    password = (String) passwords.get("password");
                    privateKey = (String) passwords.get("privateKey");
                    passphrase = (String) passwords.get("passphrase");
                }
                PathEntry filter = new PathEntry(name, url, user, password, privateKey, passphrase);
                ((TableLayoutSettings) this.configurations.get(this.currentName)).addFilter(filter);
            }
        }
    }

    /**
     * The first call builds the parser with external general and parameter entities turned off;
     * later calls return that same instance.
     */
    private static SAXParser getParser() {
        if (parser == null) {
            try {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // the configuration file needs no external entities
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                parser = factory.newSAXParser();
            } catch (ParserConfigurationException e) {
            } catch (SAXException e2) {
            } catch (FactoryConfigurationError e3) {
            }
        }
        return parser;
    }
}
