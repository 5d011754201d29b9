package unnamed;

/**
 * Logging abstraction keyed by a tag and an int level. Callers can check isLoggable first to avoid
 * building messages that would be dropped. Only debug, info and warn have throwable overloads;
 * verbose and error take a message alone, and logAtLevel chooses the level at runtime.
 */
public interface Logger {
    /**
     * Determine if the specified level is loggable for the given tag.
     *
     * @param tag the log tag.
     * @param level the log level.
     * @return true if messages should be logged with specified tag and level.
     */
    boolean isLoggable(String tag, int level);

    /**
     * Log a message with the tag at the VERBOSE level.
     *
     * @param tag the log tag.
     * @param message the message to log.
     */
    void verbose(String tag, String message);

    /**
     * Log a message with the tag at the DEBUG level.
     *
     * @param tag the log tag.
     * @param message the message to log.
     */
    void debug(String tag, String message);

    /**
     * Log a message and throwable with the tag at the DEBUG level.
     *
     * @param tag the log tag.
     * @param message the message to log.
     * @param throwable the throwable to log.
     */
    void debug(String tag, String message, Throwable throwable);

    /**
     * Log a message with the tag at the INFO level.
     *
     * @param tag the log tag.
     * @param message the message to log.
     */
    void info(String tag, String message);

    /**
     * Log a message and throwable with the tag at the INFO level.
     *
     * @param tag the log tag.
     * @param message the message to log.
     * @param throwable the throwable to log.
     */
    void info(String tag, String message, Throwable throwable);

    /**
     * Log a message with the tag at the WARNING level.
     *
     * @param tag the log tag.
     * @param message the message to log.
     */
    void warn(String tag, String message);

    /**
     * Log a message and throwable with the tag at the WARNING level.
     *
     * @param tag the log tag.
     * @param message the message to log.
     * @param throwable the throwable to log.
     */
    void warn(String tag, String message, Throwable throwable);

    /**
     * Log a message with the tag at the ERROR level.
     *
     * @param tag the log tag.
     * @param message the message to log.
     */
    void error(String tag, String message);

    /**
     * Log a message with the tag at a specified level.
     *
     * @param level the log level to use.
     * @param tag the log tag.
     * @param message the message to log.
     */
    void logAtLevel(int level, String tag, String message);
}
