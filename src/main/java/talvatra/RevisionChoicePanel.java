package talvatra;

/**
 * The server port of a repository profile; an empty field stands for the default port of the
 * scheme.
 */
public final class RevisionChoicePanel extends TextFieldEditor {
  public RevisionChoicePanel() {
    super(RepositoryProfileStrings.getServerPortLabel());
    setColumnCount(6);
  }

  public final void addOptionsTo(MnemonicAssigner mnemonics) {
    mnemonics.addEditor(this);
  }

  /**
   * Null for an empty field. Anything but a port number from 1 to 65535 is refused.
   */
  public final Integer getRevision() throws InvalidInputException {
    String text = getTextOrNull();
    if (text == null) {
      return null;
    }
    try {
      int port = Integer.parseInt(text.trim());
      if (port > 0 && port < 65536) {
        return new Integer(port);
      }
    } catch (NumberFormatException e) {
      // refused below
    }
    throw new InvalidInputException(this, "Please enter a port number, or leave the field empty for the default port.");
  }

  public final void setRevision(Integer port) {
    setText2(port != null ? port.toString() : null);
  }
}
