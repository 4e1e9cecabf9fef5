package log;

/**
 * The same log as {@link logging.Logger2}, under the name some classes call it by.
 */
public class Logger extends logging.Logger2 {
}
