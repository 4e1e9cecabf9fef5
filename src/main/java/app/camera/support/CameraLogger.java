/*
 * Wraps one static CamLog instance so camera code can log without holding a logger. The static
 * block turns logcat output off until setDebugEnabled(true) is called, and enableCameraLogs sets
 * the default tag and the master switch. Extra outputs are attached as printers: startFileLogging
 * adds a FilePrinter that shares fileFilter and formatter, and setFileCollectorEnabled adds a
 * MemoryPrinter. Each stop call removes its printer and clears the field, so a later start builds
 * a fresh one. logFileInfo and logFileException log under FILE_LOG_TAG, the tag placed in
 * fileFilter.
 */
package app.camera.support;

import android.os.Handler;

import camlog.CamLog;
import camlog.FilePrinter;
import camlog.MemoryPrinter;
import camlog.TagFilter;

/**
 * Static entry point over one shared logger. File output objects are added to and removed from
 * logger.printers() at runtime.
 */
public class CameraLogger{
    public static final  String APP_TAG = "ZYCamera";
    public static CamLog logger = new CamLog();
    public static final String FILE_LOG_TAG = "CameraFileLog";
    public static MemoryPrinter fileLogger = null;
    public static FilePrinter logFileHandler = null;
    public static TagFilter fileFilter = new TagFilter();

    public static LogFormatter formatter = new LogFormatter();

    static {

        logger.setLogcatEnabled(false);
        logger.ignoredClasses().add(CameraLogger.class.getName());
        fileFilter.tags.add(FILE_LOG_TAG);
    }

    public static CamLog getLogger(String tag) {
        // Returns whatever logger.tag gives for the tag; the file helpers below make the same call
        // with FILE_LOG_TAG.
        return logger.tag(tag);
    }

    public static void setDebugEnabled(boolean var0) {
        logger.setLogcatEnabled(var0);
    }

    public static void enableCameraLogs(boolean isEnable) {
        logger.setDefaultTag(APP_TAG);
        logger.setEnabled(isEnable);
    }

    public static void logVerboseException(Throwable e) {
        logger.v(e);
    }

    public static void logVerbose(String message, Object... args) {
        logger.v(message, args);
    }

    public static void logDebug(String message, Object... args) {
        logger.d(message, args);
    }

    public static void logDebugException(Throwable e) {
        logger.d(e);
    }

    public static void logWarn( String message, Object... args) {
        logger.w(message, args);
    }

    public static void logError( Throwable e) {
        logger.e(e);
    }

    public static void startFileLogging(Handler mCameraHandler, String filePath) {
        // A second call while a printer is attached is ignored, including its handler and path, so
        // call stopFileLogging first to switch files.
        if (logFileHandler == null) {
            logFileHandler = new FilePrinter(mCameraHandler, filePath);
            // The filter and formatter are set before the object is added to logger.printers(), so it is
            // configured from its first entry.
            logFileHandler.filter = fileFilter;
            logFileHandler.setFormatter(formatter);
            logger.printers().add(logFileHandler);

        }
    }

    public static void stopFileLogging() {
        if (logFileHandler != null) {
            // Removal uses the same object that was added, so the field must still point at it;
            // clearing it afterwards lets startFileLogging create a new printer.
            logger.printers().remove(logFileHandler);
            logFileHandler = null;
        }
    }

    public static void setFileCollectorEnabled(boolean var0) {
        if (var0) {
            // Enabling twice keeps the existing MemoryPrinter, so this method never puts two of
            // them in the printer list.
            if (fileLogger == null) {
                fileLogger = new MemoryPrinter();
                logger.printers().add(fileLogger);
            }
        } else if (fileLogger != null) {
            logger.printers().remove(fileLogger);
            fileLogger = null;
        }
    }
    public static void logFileInfo(String message, Object... args) {
        logger.tag(FILE_LOG_TAG).v(message, args);
    }

    public static void logFileException(Throwable e) {
        logger.tag(FILE_LOG_TAG).v(e);
    }
}
