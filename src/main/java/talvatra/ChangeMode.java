/*
 * Three fixed modes say whether a boolean is set, reset or left unchanged, and resolve turns a
 * mode into a concrete value.
 */
package talvatra;

/**
 * Mode for changing a boolean value.
 */
public final class ChangeMode extends NamedConstant implements Named {
    public static final ChangeMode RESET = new ChangeMode("Reset");
    public static final ChangeMode DONT_CHANGE = new ChangeMode("Don't change");
    public static final ChangeMode SET = new ChangeMode("Set");

    public static final ChangeMode fromFlag(boolean flag) {
        if (flag)
            return SET;

        return RESET;
    }

    private ChangeMode(String name) {
        super(name);
    }

    public final String getName() {
        return name;
    }

    /**
     * Identity checks suffice because the private constructor allows only the three constants;
     * DONT_CHANGE.resolve(true) gives true, RESET.resolve(true) gives false.
     */
    public final boolean resolve(boolean defaultValue) {
        if (this == RESET)
            return false;
        if (this == SET)
            return true;

        return defaultValue;
    }
}
