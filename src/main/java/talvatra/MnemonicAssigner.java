/*
 * Collects labels of buttons and labelled editors as WordSplitter2 entries and gives each a
 * distinct mnemonic character. An entry with a positive getCount is not queued; its character is
 * only reserved in usedKeys. assignMnemonics orders each entry's words by how often they occur
 * across all queued entries, then walks the queue repeatedly until a pass assigns nothing. Each
 * entry gets the first unused digit, letter or umlaut found by scanning its words column by
 * column. With createAutoAssigning, this whole assignment runs after every add.
 */
package talvatra;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Automatically assigns mnemonics to buttons.
 */
public final class MnemonicAssigner {
  public static final MnemonicAssigner create() {
    return new MnemonicAssigner(false);
  }

  public static final MnemonicAssigner createAutoAssigning() {
    return new MnemonicAssigner(true);
  }

  /**
   * Entries still waiting for a mnemonic; each is removed once it gets one.
   */
  private final List entries = new ArrayList();
  /**
   * Characters already taken, whether reserved from getCount or assigned here.
   */
  private final Set usedKeys = new HashSet();
  private final boolean autoAssign;

  private MnemonicAssigner(boolean autoAssign) {
    this.autoAssign = autoAssign;
  }

  public final void addButton(final AbstractButton button) {
    Preconditions.checkNotNull(button);

    addEntry(ButtonLabel.create(button));
  }

  /**
   * Uses the view if it is a JLabel, otherwise the tool bar if it is an AbstractButton; anything
   * else gets IllegalArgumentException.
   */
  public final void addEditor(final ViewSource mc) {
    Preconditions.checkNotNull(mc);

    //
    //  add based on the label
    //
    final JComponent labelComponent = mc.getView();
    if (labelComponent instanceof JLabel) {
      addEntry(LabelText.create((JLabel)labelComponent));
      return;
    }

    //
    //  add based on the button
    //
    final JComponent buttonComponent = mc.getToolBar();
    if (buttonComponent instanceof AbstractButton) {
      addEntry(ButtonLabel.create((AbstractButton)buttonComponent));
      return;
    }

    throw new IllegalArgumentException("Unsupported editor " + DebugStrings.describe(mc));
  }

  public final void assignMnemonics() {
    sortEntries();

    // oldEntriesLeft starts at 0, so an empty queue skips the loop. Example: with 3 entries, the
    // first pass assigns 2 and leaves 1; the second pass assigns none, and 1 == 1 stops the loop.
    int entriesLeft = entries.size();
    int oldEntriesLeft = 0;

    while (entriesLeft != oldEntriesLeft) {
      for (final Iterator it = entries.iterator(); it.hasNext();) {
        final WordSplitter2 entry = (WordSplitter2)it.next();
        final Character mnemonic = findMnemonic(entry, usedKeys);
        if (mnemonic != null) {
          usedKeys.add(mnemonic);
          it.remove();
        }
      }

      oldEntriesLeft = entriesLeft;
      entriesLeft = entries.size();
    }
  }

  //
  //  Private Methods
  //
  private void sortEntries() {
    //  count the words
    final Map countsMap = countWords();

    //  sort the entries based on the counter
    final Comparator comparator = new Comparator() {
      public final int compare(final Object o1, final Object o2) {
        int key1 = count(o1, countsMap);
        int key2 = count(o2, countsMap);

        return Comparators.compareLongs(key1, key2);
      }

      // checkNotNull rejects a word that countWords did not count.
      private int count(final Object word, final Map map) {
        final LabeledIndex mnemonic = (LabeledIndex)word;
        final Counter counter = (Counter)map.get(mnemonic.upperName);

        Preconditions.checkNotNull(counter);

        return counter.count;
      }
    };

    for (final Iterator it = entries.iterator(); it.hasNext();) {
      final WordSplitter2 entry = (WordSplitter2)it.next();
      entry.sortParts(comparator);
    }
  }

  /**
   * Counts each upper-cased word over all queued entries. For example, parts OPEN, FILE and SAVE,
   * FILE give FILE 2, OPEN 1 and SAVE 1.
   */
  private Map countWords() {
    final Map map = CollectionFactory.createMap();
    for (final Iterator parts = entries.iterator(); parts.hasNext();) {
      final WordSplitter2 entry = (WordSplitter2)parts.next();

      for (final Iterator it = entry.getParts().iterator(); it.hasNext();) {
        final LabeledIndex mnemonic = (LabeledIndex)it.next();

        final String actual = mnemonic.upperName;
        final Counter counter = (Counter)map.get(actual);
        if (counter == null) {
          map.put(actual, new Counter(1));
        } else {
          counter.increment();
        }
      }
    }
    return map;
  }

  private void addEntry(final WordSplitter2 entry) {
    if (entry == null) {
      return;
    }

    // A positive getCount is reserved as a character, and the entry is not queued for assignment.
    final int edit = entry.getCount();
    if (edit > 0) {
      //  If the button has a defined mnemonic it must
      //  not be used for any other button
      usedKeys.add(new Character((char)edit));
    } else {
      entries.add(entry);
    }

    // In auto-assign mode every addition triggers a full pass over all queued entries.
    if (autoAssign) {
      assignMnemonics();
    }
  }

  /**
   * Tries position pos of every remaining word before pos+1, so first letters are tried before
   * second letters; a word shorter than pos is dropped. Example: words OPEN and FILE with O used
   * give F at FILE's position + 0.
   */
  private Character findMnemonic(final WordSplitter2 entry, final Set used) {
    final List work = new ArrayList(entry.getParts());
    int pos = 0;
    while (work.size() > 0) {
      //  iterate over all words
      final Iterator it = work.iterator();
      while (it.hasNext()) {
        final LabeledIndex mnemonic = (LabeledIndex)it.next();
        final String upperName = mnemonic.upperName;
        if (pos >= upperName.length()) {
          it.remove();
          continue;
        }

        final char c = upperName.charAt(pos);
        // A character that cannot be a mnemonic ends this column's scan, so the later words are
        // not tried at this pos.
        if (!isMnemonicChar(c)) {
          break;
        }

        final Character character = new Character(c);
        if (!used.contains(character)) {
          //  assign the mnemonic to button, consume button
          entry.onDelimiter(c, mnemonic.position + pos);
          return character;
        }
      }
      pos++;
    }
    return null;
  }

  /**
   * Accepts ASCII digits, A–Z and the upper-case umlauts Ä, Ö and Ü, so it expects upper-cased
   * text.
   */
  private static boolean isMnemonicChar(final char c) {
    if (c >= '0' && c <= '9') {
      return true;
    }
    if (c >= 'A' && c <= 'Z') {
      return true;
    }
    if (c == '\u00c4' || c == '\u00d6' || c == '\u00dc') {
      return true;
    }
    return false;
  }
}
