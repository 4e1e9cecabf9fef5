package app.camera.support;

import android.os.Handler;

import md.c_2;

/**
 * Static entry point over one shared logger. File output objects are added to and removed from
 * logger.j() at runtime.
 */
public class CameraLogger{
    public static final  String APP_TAG = "ZYCamera";
    public static jd.h_2 logger = new jd.h_2();
    public static final String FILE_LOG_TAG = "CameraFileLog";
    public static md.a_2 fileLogger = null;
    public static c_2 logFileHandler = null;
    public static kd.d_2 fileFilter = new kd.d_2();

    public static LogFormatter formatter = new LogFormatter();

    static {

        logger.r(false);
        logger.l().add(CameraLogger.class.getName());
        // This is the same tag that logFileInfo and logFileException log under.
        fileFilter.a.add(FILE_LOG_TAG);
    }

    public static jd.h_2 getLogger(String tag) {
        return logger.t(tag);
    }

    public static void setDebugEnabled(boolean var0) {
        logger.r(var0);
    }

    public static void enableCameraLogs(boolean isEnable) {
        logger.q(APP_TAG);
        logger.s(isEnable);
    }

    public static void logVerboseException(Throwable e) {
        logger.b(e);
    }

    public static void logVerbose(String message, Object... args) {
        logger.a(message, args);
    }

    public static void logDebug(String message, Object... args) {
        logger.c(message, args);
    }

    public static void logDebugException(Throwable e) {
        logger.d(e);
    }

    public static void logWarn( String message, Object... args) {
        logger.w(message, args);
    }

    public static void logError( Throwable e) {
        logger.x(e);
    }

    public static void startFileLogging(Handler mCameraHandler, String filePath) {
        // Only the first call takes effect. Later calls, even with another path, are ignored until
        // stopFileLogging clears logFileHandler.
        if (logFileHandler == null) {
            logFileHandler = new c_2(mCameraHandler, filePath);
            // The filter and formatter are set before the object is added to logger.j(), so it is
            // configured from its first entry.
            logFileHandler.c = fileFilter;
            logFileHandler.k(formatter);
            logger.j().add(logFileHandler);

        }
    }

    public static void stopFileLogging() {
        if (logFileHandler != null) {
            logger.j().remove(logFileHandler);
            logFileHandler = null;
        }
    }

    /**
     * Enabling twice adds one collector, and disabling when already off does nothing.
     */
    public static void setFileCollectorEnabled(boolean var0) {
        if (var0) {
            if (fileLogger == null) {
                fileLogger = new md.a_2();
                logger.j().add(fileLogger);
            }
        } else if (fileLogger != null) {
            logger.j().remove(fileLogger);
            fileLogger = null;
        }
    }
    public static void logFileInfo(String message, Object... args) {
        logger.t(FILE_LOG_TAG).a(message, args);
    }

    public static void logFileException(Throwable e) {
        logger.t(FILE_LOG_TAG).b(e);
    }
}
