package talvatra;

/**
 * The filters under which the settings classes store their collections and nested objects.
 */
public final class SettingsOptions {
    public static final EntryFactory DEFAULT = new EntryFactory(false);
    public static final EntryFactory PERSISTENT = DEFAULT;
    public static final EntryFactory STANDARD = DEFAULT;
    public static final EntryFactory DEFAULT_OPTIONS = DEFAULT;
    public static final EntryFactory settingsType = DEFAULT;
    public static final EntryFactory storeFormat = DEFAULT;
    public static final EntryFactory DEFAULT_FILTER = DEFAULT;
    public static final EntryFactory ENTRY_FACTORY = DEFAULT;
    public static final EntryFactory PROJECT_CODEC = DEFAULT;

    /**
     * The last used project is one of the listed projects, so it is only referenced.
     */
    public static final EntryFactory PROJECT_REF_CODEC = new EntryFactory(true);

    public static final ValueFilter INTEGER_TYPE = new ValueFilter(Integer.class);
    public static final ValueFilter ITEM_CONVERTER = new ValueFilter(String.class);

    private SettingsOptions() {
    }
}
