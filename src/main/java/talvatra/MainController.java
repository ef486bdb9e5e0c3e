/*
 * Page controller for the main window. It registers the start page before the main page and labels
 * the action bar with the exit text.
 */
package talvatra;

public final class MainController
    extends PageController
{
    // Constructors --------------------------------------------------------------------------------

    public MainController()
    {
        super(InputFailureHandler.getInstance());

        context = ControllerContext.getInstance();

        addPage(new StartPage());
        addPage(new MainPage());

        actionBar.label.setText(MenuLabels2.getExitLabel());
    }
}
