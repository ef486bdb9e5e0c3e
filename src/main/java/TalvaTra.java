import talvatra.Launcher;

/**
 * Main class of TalvaTra.
 */
public final class TalvaTra {

    /**
     * Entry point of application.
     */
    public static final void main(final String[] args) throws Exception {
        // Main only hands the command-line arguments to the launcher; all startup work happens
        // there.
        new Launcher(args).launch();
    }

}
