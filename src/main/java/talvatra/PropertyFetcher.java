/*
 * Reads Subversion properties of a working-copy item through SVNKit's working-copy client. As a
 * command it either fetches one named property at the working revision or, for all properties,
 * first lists the property names at the base revision and then reads each value separately. The
 * collected name and value entries reach the consumer in one call once every value is read. Static
 * helpers share the same client creation and property collection, so they can be used without the
 * command.
 */
package talvatra;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.wc.SVNRevision;
import org.tmatesoft.svn.core.wc.SVNWCClient;

/**
 * Task which fetches properties of an item and passes them to a callback as soon as
 * they have been retrieved.
 */
public final class PropertyFetcher implements SvnCommand {
    private final SVNRevision revision;
    private final StatusEntry target;

    /**
     * Name of a specific property which should be fetched, or null to fetch all properties.
     */
    private final String propertyName;

    private final ResultConsumer consumer;


    public static ChangeEntry fetchProperty(StatusEntry entry, String propertyName, SVNRevision revision, LocalPath localPath, ClientFactory clientFactory, TagResult handlerFactory, ProgressListener listener) throws SVNException {
        // Pairs the requested name with its value, which is null when the property is not set on
        // the item.
        return new ChangeEntry(propertyName, getPropertyValue(entry, propertyName, revision, localPath, clientFactory, handlerFactory, listener));
    }

    public static String getPropertyValue(StatusEntry entry, String propertyName, SVNRevision revision, LocalPath localPath, ClientFactory clientFactory, TagResult handlerFactory, ProgressListener listener) throws SVNException {
        final SVNWCClient client;
        // A fresh client is made for every call, with an event handler reporting to the listener.
        return readPropertyValue((client = clientFactory.createWCClient(handlerFactory.createEventHandler(listener, false))), propertyName, entry, revision, localPath);
    }

    public static List fetchProperties(StatusEntry entry, SVNRevision revision, LocalPath localPath, ClientFactory clientFactory, TagResult handlerFactory, ProgressListener listener) throws SVNException {
        log.debug("Getting properties of " + entry.path + " at " + revision);

        final SVNWCClient client = clientFactory.createWCClient(handlerFactory.createEventHandler(listener, false));
        final PropertyCollector collector = new PropertyCollector();

        // A null property name asks for every property; the same revision is passed as peg and
        // operative revision, and false keeps the call from recursing into children.
        client.doGetProperty(localPath.fileOf(entry.path), null, revision, revision, false, collector);

        return collector.getProperties();
    }


    public static PropertyFetcher ofAllProperties(StatusEntry entry, ResultConsumer consumer) {
        // All-properties mode reads BASE, the pristine copy, while single-property mode reads
        // WORKING, which includes local edits.
        return new PropertyFetcher(entry, SVNRevision.BASE, null, consumer);
    }

    public static PropertyFetcher ofProperty(StatusEntry entry, String propertyName, ResultConsumer consumer) {
        return new PropertyFetcher(entry, SVNRevision.WORKING, propertyName, consumer);
    }

    private PropertyFetcher(StatusEntry target, SVNRevision revision, String propertyName, ResultConsumer consumer) {
        // The property name is the only argument allowed to be null; null selects all-properties
        // mode.
        Preconditions.checkNotNull(target);
        Preconditions.checkNotNull(consumer);
        Preconditions.checkNotNull(revision);

        this.target = target;
        this.revision = revision;
        this.propertyName = propertyName;
        this.consumer = consumer;
    }

    public final void execute(LocalPath localPath, ClientFactory clientFactory, TagResult handlerFactory, ChangeTracker changeTracker, ProgressListener listener, ResultCallback callback) throws SVNException {
        // The set drops duplicate names, but its iteration order is unspecified, so the order of
        // entries handed to the consumer is unspecified too.
        final Set names = new HashSet();
        if (propertyName != null) {
            names.add(propertyName);
        } else {
            // Fetching all properties. We begin with checking which properties are defined...
            for (final Iterator it = fetchProperties(target, revision, localPath, clientFactory, handlerFactory, listener).iterator(); it.hasNext();) {
                final ChangeEntry entry = (ChangeEntry) it.next();
                names.add(entry.name);
            }
        }

        final List changes = new ArrayList();

        // ...then we retrieve the properties one by one...
        for (final Iterator it = names.iterator(); it.hasNext();) {
            final ChangeEntry entry;

            // One client call per name, so reading N properties costs N+1 calls in all-properties
            // mode.
            if ((entry = fetchProperty(target, (String) it.next(), revision, localPath, clientFactory, handlerFactory, listener)) != null)
                changes.add(entry);
        }

        // ...and finally we pass the list of properties to the consumer.
        consumer.handleProperties(target, changes);
    }

    private static String readPropertyValue(SVNWCClient client, String propertyName, StatusEntry entry, SVNRevision revision, LocalPath localPath) throws SVNException {
        log.debug("Getting property " + propertyName + " of " + entry + " at " + revision);

        final List values = new ArrayList();
        final File file = localPath.fileOf(entry.path);
        final PropertyCollector collector = new PropertyCollector();
        // The collector may report entries for other names, so only those matching the requested
        // name are kept.
        client.doGetProperty(file, propertyName, revision, revision, false, collector);

        for (final Iterator iterator = collector.getProperties().iterator(); iterator.hasNext();) {
            final ChangeEntry change = (ChangeEntry) iterator.next();

            if (change.name.equals(propertyName))
                values.add(change.value);
        }

        // A single item has at most one value per property name; more than one fails this check.
        Preconditions.check(values.size() <= 1);

        if (values.size() == 1)
            return (String) values.get(0);

        return null;
    }
}
