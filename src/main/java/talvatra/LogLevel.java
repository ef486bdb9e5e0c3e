/*
 * Named log levels, each of which forwards to the Log method one step lower: DEBUG to trace, INFO
 * to debug, WARN to info, ERROR to warn and FATAL to error. Each level has an overload that also
 * passes a Throwable through. The constructor is private, so the anonymous subclasses declared
 * here are the only instances. toString returns the label given at construction. Static fields and
 * blocks run in textual order, so all five instances are created in order when the class loads.
 */
package talvatra;

public abstract class LogLevel {

    /**
     * For example, LogLevel.DEBUG.log(log, "x") ends up as log.trace("x").
     */
    public static final LogLevel DEBUG = new LogLevel("DEBUG") {
        public void log(final Log log, final Object message) {
            log.trace(message);
        }

        public void log(final Log log, final Object message, final Throwable t) {
            log.trace(message, t);
        }
    };

    public static final LogLevel INFO = new LogLevel("INFO") {
        public void log(final Log log, final Object message) {
            log.debug(message);
        }

        public void log(final Log log, final Object message, final Throwable t) {
            log.debug(message, t);
        }
    };

    // The WARN level is created but not kept in a constant.
    static {
        new LogLevel("WARN") {
            public void log(final Log log, final Object message) {
                log.info(message);
            }

            public void log(final Log log, final Object message, final Throwable t) {
                log.info(message, t);
            }
        };
    }

    /**
     * ERROR forwards to warn and keeps the Throwable, so log.warn(message, t) receives the same
     * exception.
     */
    public static final LogLevel ERROR = new LogLevel("ERROR") {
        public void log(final Log log, final Object message) {
            log.warn(message);
        }

        public void log(final Log log, final Object message, final Throwable t) {
            log.warn(message, t);
        }
    };

    // The FATAL level is created but not kept in a constant.
    static {
        new LogLevel("FATAL") {
            public void log(final Log log, final Object message) {
                log.error(message);
            }

            public void log(final Log log, final Object message, final Throwable t) {
                log.error(message, t);
            }
        };
    }

    private final String label;

    /**
     * Because the constructor is private, a new level can only be added as another nested instance
     * in this class.
     */
    private LogLevel(final String label) {
        this.label = label;
    }

    public abstract void log(final Log log, final Object message);

    public abstract void log(final Log log, final Object message, final Throwable t);

    public final String toString() {
        return label;
    }
}
