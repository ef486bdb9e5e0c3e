package talvatra;

import javax.swing.JLabel;

/**
 * Splits the text of a label (sets the displayed mnemonic)
 */
public final class LabelText extends WordSplitter2 {
  private final JLabel label;

  /**
   * Returns <code>null</code> for a blank text.
   */
  public static final WordSplitter2 create(JLabel label) {
    String text = label.getText();
    if (TextUtils.isBlank(text)) {
      return null;
    }
    return new LabelText(text, label);
  }

  private LabelText(String name, JLabel label) {
    super(name);
    this.label = label;
  }

  public final int getCount() {
    return label.getDisplayedMnemonic();
  }

  public final void onDelimiter(char mnemonic, int index) {
    label.setDisplayedMnemonic(mnemonic);
    label.setDisplayedMnemonicIndex(index);
  }
}
