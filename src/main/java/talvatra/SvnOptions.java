/*
 * SVNKit options object whose own fields decide commit times, auto properties, EOL style and
 * ignores. The keyword date format, native EOL and charset, MIME map, conflict handling and
 * tunnels come from a wrapped DefaultSVNOptions. Ignore checks use the user's Subversion config
 * when that is enabled and the config file exists; otherwise they fall back to the PatternList
 * given to setIgnoreSettings. Setters for properties, ignore patterns, auto properties, auth
 * storage and the merger factory do nothing. Callers change behaviour only through the public
 * fields, the two use setters and setIgnoreSettings. As its own merger factory, it builds SVNKit's
 * default merger.
 */
package talvatra;

import java.io.File;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.Map;

import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.internal.io.svn.ISVNConnector;
import org.tmatesoft.svn.core.internal.wc.DefaultSVNMerger;
import org.tmatesoft.svn.core.internal.wc.DefaultSVNOptions;
import org.tmatesoft.svn.core.internal.wc.SVNFileUtil;
import org.tmatesoft.svn.core.wc.ISVNConflictHandler;
import org.tmatesoft.svn.core.wc.ISVNMerger;
import org.tmatesoft.svn.core.wc.ISVNMergerFactory;
import org.tmatesoft.svn.core.wc.ISVNOptions;

/**
 * ISVNOptions implementation that also acts as its own merger factory.
 */
public final class SvnOptions implements ISVNOptions, ISVNMergerFactory {
    private final DefaultSVNOptions defaultOptions;
    /**
     * Default svn:eol-style that applyAutoProperties adds when no value is set.
     */
    public String eolStyle;
    public boolean useCommitTimes;
    public boolean useAutoProperties;
    /**
     * Set only by setIgnoreSettings; selects the Subversion config as the ignore source.
     */
    private boolean useSubversionConfig;
    private PatternList ignoreMatcher;

    public static final SvnOptions create() {
        return new SvnOptions();
    }

    private SvnOptions() {
        this.defaultOptions = new DefaultSVNOptions();
    }

    public final String getPropertyValue(String propName) {
        // There are no per-option property values, so every lookup yields null.
        return null;
    }

    public final void setPropertyValue(String propName, String propValue) {
    }

    public final boolean isUseCommitTimes() {
        return this.useCommitTimes;
    }

    public final void setUseCommitTimes(boolean useCommitTimes) {
        this.useCommitTimes = useCommitTimes;
    }

    public final boolean isUseAutoProperties() {
        return this.useAutoProperties;
    }

    public final void setUseAutoProperties(boolean useAutoProperties) {
        this.useAutoProperties = useAutoProperties;
    }

    public final boolean isIgnored(String name) {
        // With the config flag on but no config file, the checks fall through to the pattern
        // matcher; with neither, nothing is ignored.
        if (this.useSubversionConfig) {
            if (SvnOptions.hasSubversionConfig()) {
                return DefaultSVNOptions.isIgnored(this.defaultOptions, name);
            }
        }
        if (this.ignoreMatcher != null) {
            return this.ignoreMatcher.matches(name);
        } else {
            return false;
        }
    }

    /**
     * SVNKit 1.10 reads the global ignores here rather than through isIgnored; the same sources
     * decide.
     */
    public final String[] getIgnorePatterns() {
        if (this.useSubversionConfig && SvnOptions.hasSubversionConfig()) {
            return this.defaultOptions.getIgnorePatterns();
        }
        // Joins the patterns with spaces and splits them again: *.o and *.tmp give "*.o *.tmp" and
        // then two elements. An empty join yields an empty array, not one empty string.
        String patterns = this.ignoreMatcher != null ? this.ignoreMatcher.join(' ') : "";
        return patterns.length() > 0 ? patterns.split(" ") : new String[0];
    }

    public final void setIgnorePatterns(String[] ignorePatterns) {
    }

    public final void deleteIgnorePattern(String pattern) {
    }

    public final void addIgnorePattern(String pattern) {
    }

    public final Map getAutoProperties() {
        // Returns a new empty map on each call, so edits to it are lost.
        return new HashMap();
    }

    public final void setAutoProperties(Map autoProperties) {
    }

    public final void deleteAutoProperty(String propertyName) {
    }

    public final void setAutoProperty(String propertyName, String propertyValue) {
    }

    public final Map applyAutoProperties(File filename, Map properties) {
        // SVNKit 1.10 passes null for a file without properties yet.
        if (properties == null) {
            properties = new HashMap();
        }
        if (this.useAutoProperties) {
            // Copies the flag into the defaults before applying, so their auto-property rules
            // actually run.
            this.defaultOptions.setUseAutoProperties(this.useAutoProperties);
            this.defaultOptions.applyAutoProperties(filename, properties);
        }

        // Runs after auto-properties, so an eol-style set by them wins over eolStyle.
        if (properties.get("svn:eol-style") == null) {
            properties.put("svn:eol-style", this.eolStyle);
        }

        return properties;
    }

    public final boolean isAuthStorageEnabled() {
        // Reports auth storage as disabled; the setter below has no effect.
        return false;
    }

    public final void setAuthStorageEnabled(boolean authStorageEnabled) {
    }

    public final ISVNMergerFactory getMergerFactory() {
        // Returns this object, so merges use createMerger below.
        return this;
    }

    public final void setMergerFactory(ISVNMergerFactory mergerFactory) {
    }

    public final ISVNMerger createMerger(byte[] conflictStart, byte[] conflictSeparator,
                                         byte[] conflictEnd) {
        return new DefaultSVNMerger(conflictStart, conflictSeparator, conflictEnd);
    }

    public final DateFormat getKeywordDateFormat() {
        return this.defaultOptions.getKeywordDateFormat();
    }

    public final String[] getPreservedConflictFileExtensions() {
        return this.defaultOptions.getPreservedConflictFileExtensions();
    }

    public final boolean isAllowAllForwardMergesFromSelf() {
        return this.defaultOptions.isAllowAllForwardMergesFromSelf();
    }

    public final byte[] getNativeEOL() {
        return this.defaultOptions.getNativeEOL();
    }

    public final String getNativeCharset() {
        return this.defaultOptions.getNativeCharset();
    }

    public final Map getFileExtensionsToMimeTypes() {
        return this.defaultOptions.getFileExtensionsToMimeTypes();
    }

    public final ISVNConflictHandler getConflictResolver() {
        return this.defaultOptions.getConflictResolver();
    }

    public final ISVNConnector createTunnelConnector(SVNURL url) {
        return this.defaultOptions.createTunnelConnector(url);
    }

    public final void setIgnoreSettings(boolean useSubversionConfig, PatternList ignoreMatcher) {
        this.useSubversionConfig = useSubversionConfig;
        this.ignoreMatcher = ignoreMatcher;
    }

    private static boolean hasSubversionConfig() {
        // Looks for home/.subversion/config, or home/Application Data/Subversion/config on
        // Windows. The disk is checked on every call.
        final File home = new File(System.getProperty("user.home"));
        File configDir;
        if (SVNFileUtil.isWindows) {
            configDir = new File(home, "Application Data/Subversion");
        } else {
            configDir = new File(home, ".subversion");
        }

        final File config = new File(configDir, "config");
        return config.exists();
    }
}
