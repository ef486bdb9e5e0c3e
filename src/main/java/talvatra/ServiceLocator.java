/*
 * Hands out settings objects to the rest of the application. Commit settings come from the frame's
 * current item, so they follow whichever item is current; every other group comes from the global
 * application settings. Nothing is cached, so each call looks the object up again.
 */
package talvatra;

/**
 * Provides the application with required services.
 */
public final class ServiceLocator implements ContextProvider, ViewFactory, SettingsListener {
    private final MainFrame frame;

    public ServiceLocator(MainFrame frame) {
        this.frame = frame;
    }

    public final CommitOptions getRootContext() {
        return frame.getCurrentItem().getSettings().getActionSettings().getCommitSettings();
    }

    public final CheckoutSettings getContext() {
        // Global settings, the same whichever item is current in the frame.
        return AppSettings.getInstance().getActionSettings().getCheckoutSettings();
    }

    public final LogOptions createView() {
        return AppSettings.getInstance().getActionSettings().getLogSettings();
    }

    public final FrameSettings getOptions() {
        return AppSettings.getInstance().getActionSettings().getRefreshSettings();
    }

    public final BuiltInCompareSettings getSettings() {
        return AppSettings.getInstance().getActionSettings().getFileCompareSettings();
    }

    public final EditorListOptions getHistory() {
        return AppSettings.getInstance().getActionSettings().getEditFileSettings();
    }

    public final DirectoryCommandConfig getTaskRunner() {
        return AppSettings.getInstance().getActionSettings().getOpenFileSettings();
    }
}
