/*
 * Answers platform questions from JVM system properties that are read once when the class loads,
 * and has one live check of the current Swing look and feel. The static initializer takes the
 * Windows flag from the os.name prefix. It takes each Windows version flag from an exact
 * os.version match. The Mac and Web Start flags come from whether a property is present, so all
 * these flags stay fixed for the life of the JVM.
 */
package talvatra;

import javax.swing.UIManager;

public final class PlatformInfo
{
    private static final boolean windows;
    private static final boolean windowsNt4;
    private static final boolean windows2000;
    private static final boolean windowsXp;
    private static final boolean macOs;
    private static final boolean webStart;

    public static final boolean isWindows()
    {
        return PlatformInfo.windows;
    }

    public static final boolean isMacOs()
    {
        return PlatformInfo.macOs;
    }

    public static final boolean isAquaLookAndFeel()
    {
        final String laf = UIManager.getLookAndFeel().getClass().getName();
        // This is checked on each call rather than cached, because the installed look and feel can
        // change; a class name containing .apple. or .quaqua. counts as Aqua.
        return TextUtils.containsText(laf, ".apple.") || TextUtils.containsText(laf, ".quaqua.");
    }

    public static final boolean isWebStart()
    {
        return PlatformInfo.webStart;
    }

    public static final boolean isWindowsNt4()
    {
        return PlatformInfo.windowsNt4;
    }

    public static final boolean isWindows2000()
    {
        return PlatformInfo.windows2000;
    }

    public static final boolean isWindowsXp()
    {
        return PlatformInfo.windowsXp;
    }

    static {
        windows = System.getProperty("os.name").startsWith("Windows");
        // Each version flag needs both the Windows flag and an exact version match; e.g.
        // os.version 5.1 on Windows sets only windowsXp.
        windowsNt4 = (PlatformInfo.windows && Comparators.equalsNullSafe(System.getProperty("os.version"), "4.0"));
        windows2000 = (PlatformInfo.windows && Comparators.equalsNullSafe(System.getProperty("os.version"), "5.0"));
        windowsXp = (PlatformInfo.windows && Comparators.equalsNullSafe(System.getProperty("os.version"), "5.1"));
        // Only whether the property is present matters, not its value; webStart below uses the
        // same test.
        macOs = (System.getProperty("mrj.version", null) != null);
        webStart = (System.getProperty("jnlpx.jvm", null) != null);
    }
}
