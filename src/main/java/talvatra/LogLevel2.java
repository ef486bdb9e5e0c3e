package talvatra;

/**
 * Named log levels, each mapped to the Log method one step lower: DEBUG to trace, INFO to debug,
 * WARN to info, ERROR to warn, FATAL to error.
 */
public abstract class LogLevel2 {

    public static final LogLevel2 DEBUG = new LogLevel2("DEBUG") {
        public void log(final Log log, final Object message) {
            log.trace(message);
        }

        public void log(final Log log, final Object message, final Throwable t) {
            log.trace(message, t);
        }
    };

    public static final LogLevel2 INFO = new LogLevel2("INFO") {
        public void log(final Log log, final Object message) {
            log.debug(message);
        }

        public void log(final Log log, final Object message, final Throwable t) {
            log.debug(message, t);
        }
    };

    // The WARN level is created but not kept in a constant.
    static {
        new LogLevel2("WARN") {
            public void log(final Log log, final Object message) {
                log.info(message);
            }

            public void log(final Log log, final Object message, final Throwable t) {
                log.info(message, t);
            }
        };
    }

    public static final LogLevel2 ERROR = new LogLevel2("ERROR") {
        public void log(final Log log, final Object message) {
            log.warn(message);
        }

        public void log(final Log log, final Object message, final Throwable t) {
            log.warn(message, t);
        }
    };

    // The FATAL level is created but not kept in a constant.
    static {
        new LogLevel2("FATAL") {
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
     * Private, so the instances declared in this class are the only ones.
     */
    private LogLevel2(final String label) {
        this.label = label;
    }

    public abstract void log(final Log log, final Object message);

    public abstract void log(final Log log, final Object message, final Throwable t);

    /**
     * Returns the label given at creation, for example "INFO".
     */
    public final String toString() {
        return label;
    }
}
