package talvatra;

/**
 * An object kept in a settings store. It writes its values under keys and reads them back; a
 * ConnectorRegistry knows it by name and creates empty instances to read into.
 */
public interface PreferenceValue {
    void writeTo(DataWriter writer) throws AppException;

    void readFrom(PreferenceSource source) throws AppException;
}
