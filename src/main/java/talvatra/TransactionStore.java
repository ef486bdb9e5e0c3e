/*
 * Stores data in one directory: an append-only binary file of transaction records and a properties
 * file of settings. Records are written with DataOutput as name, time, path, url and a counted
 * list of changes, and are read back in the same order. readTransactions scans the whole file and
 * keeps the records whose time lies in (after, upTo]. Properties are loaded by open or on first
 * use and kept in memory, and each setProperty rewrites the file. I/O errors are not passed to
 * callers.
 */
package talvatra;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Properties;

public final class TransactionStore {
    private String dataFile;
    private String propertiesFile;
    private Properties properties;
    private String baseDir;

    public TransactionStore(String baseDir) {
        this.baseDir = baseDir;
        // Paths are joined with "/" onto baseDir.
        this.dataFile = baseDir + "/transactions.data";
        this.propertiesFile = baseDir + "/transactions.properties";
    }

    public final void open() {
        File dir;
        if(!(dir = new File(this.baseDir)).exists()) {
            dir.mkdirs();
        }

        // Property accessors also load lazily, so skipping open only means the directory is not
        // created here.
        this.properties = this.loadProperties();
    }

    public final TreeNode2[] readTransactions(long after, long upTo) {
        if(!this.getDataFile().exists()) {
            // No data file means no records, so the shared empty array is returned.
            return RecursiveLock.EMPTY_LISTENERS;
        } else {
            DataInputStream input = null;
            LinkedList matches = null;

            TreeNode2[] result;
            try {
                input = new DataInputStream(new FileInputStream(this.getDataFile()));

                // Reads records until the end of the file is signalled by an EOFException.
                while(true) {
                    // The loop has no normal exit; only an exception ends the scan.
                    TreeNode2 transaction = this.readTransaction(input);
                    // Excludes after and includes upTo. With after 100 and upTo 200, a record at
                    // 100 is skipped and records at 150 and 200 are kept.
                    if(transaction.getLastModified() > after && transaction.getLastModified() <= upTo) {
                        if(matches == null) {
                            matches = new LinkedList();
                        }

                        matches.add(transaction);
                    }
                }
            } catch (IOException e) {
                // A record cut short at the end also raises EOFException, so the matches found
                // before it are still returned.
                if(e instanceof EOFException) {
                    if(matches == null) {
                        return RecursiveLock.EMPTY_LISTENERS;
                    } else {
                        return (TreeNode2[])matches.toArray(new TreeNode2[matches.size()]);
                    }
                }

                // Any other IOException, such as a UTFDataFormatException, discards every match
                // and returns the empty array.
                result = RecursiveLock.EMPTY_LISTENERS;
            } finally {
                if(input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        ;
                    }
                }

            }

            return result;
        }
    }

    public final void writeTransactions(Collection transactions) {
        DataOutputStream output = null;
        FileOutputStream fileOutput = null;
        long goodLength = -1L;

        try {
            if(!this.getDataFile().getParentFile().exists()) {
                this.getDataFile().getParentFile().mkdirs();
            }

            // Append mode, so goodLength begins as the file's size before this call.
            fileOutput = new FileOutputStream(this.getDataFile(), true);
            output = new DataOutputStream(fileOutput);
            goodLength = fileOutput.getChannel().size();
            Iterator iterator = transactions.iterator();

            while(iterator.hasNext()) {
                TreeNode2 transaction = (TreeNode2)iterator.next();
                this.writeTransaction(output, transaction);
                // DataOutputStream writes straight through to the FileOutputStream, so the channel
                // size after each record marks that record's end exactly.
                goodLength = fileOutput.getChannel().size();
            }
        } catch (IOException e) {
            // Drop any partly written record so the file ends on a whole record.
            if(fileOutput != null && goodLength >= 0L) {
                try {
                    // If the first record fails, the file is cut back to its size before this
                    // call.
                    fileOutput.getChannel().truncate(goodLength);
                } catch (IOException ignored) {
                    ;
                }
            }
        } finally {
            if(output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    ;
                }
            }

        }

    }

    /**
     * A missing properties file gives an empty Properties.
     */
    public final Properties loadProperties() {
        Properties loaded = new Properties();
        InputStream input = null;

        try {
            try {
                input = new FileInputStream(this.getPropertiesFile());
                loaded.load(input);
            } catch (IOException e) {
                ;
            }
        } finally {
            if(input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    ;
                }
            }

        }

        return loaded;
    }

    /**
     * Rewrites the whole file with every key in toSave; failures are ignored.
     */
    public final void saveProperties(Properties toSave) {
        OutputStream output = null;

        try {
            output = new FileOutputStream(this.getPropertiesFile());
            toSave.store(output, "");
        } catch (IOException e) {
            ;
        } finally {
            if(output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    ;
                }
            }

        }

    }

    /**
     * Clears the loaded properties and deletes both files, but leaves the directory in place.
     */
    public final void clear() {
        if(this.properties != null) {
            this.properties.clear();
        }

        this.getDataFile().delete();
        this.getPropertiesFile().delete();
    }

    public final File getDataFile() {
        return new File(this.dataFile);
    }

    public final File getPropertiesFile() {
        return new File(this.propertiesFile);
    }

    /**
     * Must read fields in exactly the order writeTransaction writes them; changing one side needs
     * the same change on the other.
     */
    public final TreeNode2 readTransaction(DataInput input) throws IOException {
        String name = input.readUTF();
        long lastModified = input.readLong();
        String path = input.readUTF();
        String url = input.readUTF();
        Descriptor[] changes = new Descriptor[input.readInt()];

        // The loop body sits in the update clause, so each change is read before i moves on.
        for(int i = 0; i < changes.length; changes[i] = this.readChange(input), ++i) {
            ;
        }

        // Records always come back as LogEntry, whatever TreeNode2 type was written.
        return new LogEntry(name, lastModified, path, url, changes);
    }

    public final Descriptor readChange(DataInput input) throws IOException {
        String title = input.readUTF();
        String path = input.readUTF();
        String url = input.readUTF();
        int width = input.readInt();
        int height = input.readInt();
        // Changes always come back as NamedRange.
        return new NamedRange(title, path, url, width, height);
    }

    public final void writeTransaction(DataOutput output, TreeNode2 transaction) throws IOException {
        // writeUTF throws UTFDataFormatException for a string longer than 65535 encoded bytes.
        // writeTransactions then cuts off the partly written record.
        output.writeUTF(transaction.getName());
        output.writeLong(transaction.getLastModified());
        output.writeUTF(transaction.getPath());
        output.writeUTF(transaction.getUrl());
        Descriptor[] changes = transaction.getChildren();
        output.writeInt(changes.length);

        for(int i = 0; i < changes.length; ++i) {
            this.writeChange(output, changes[i]);
        }

    }

    public final void writeChange(DataOutput output, Descriptor change) throws IOException {
        output.writeUTF(change.getTitle());
        output.writeUTF(change.getPath());
        // A null url is stored as an empty string, so it reads back as "" rather than null.
        output.writeUTF(change.getUrl() == null?"":change.getUrl());
        output.writeInt(change.getWidth());
        output.writeInt(change.getHeight());
    }

    public final Iterator propertyNames() {
        if(this.properties == null) {
            this.properties = this.loadProperties();
        }

        // Iterates over a copy of the keys, so later setProperty calls do not affect this
        // iterator.
        HashSet names = new HashSet(this.properties.keySet());
        return names.iterator();
    }

    public final String getProperty(String key, String defaultValue) {
        // A null key returns the default without loading the properties.
        if(key == null) {
            return defaultValue;
        } else {
            if(this.properties == null) {
                this.properties = this.loadProperties();
            }

            return this.properties.getProperty(key, defaultValue);
        }
    }

    public final void setProperty(String key, String value) {
        if(key != null) {
            if(this.properties == null) {
                this.properties = this.loadProperties();
            }

            // A null value removes the key. Either way, the whole set is saved at once.
            if(value != null) {
                this.properties.setProperty(key, value);
            } else {
                this.properties.remove(key);
            }

            this.saveProperties(this.properties);
        }
    }
}
