package talvatra;

import java.util.ArrayList;

/**
 * A stored list of settings entries.
 */
public class EntryList extends ArrayList {
}
