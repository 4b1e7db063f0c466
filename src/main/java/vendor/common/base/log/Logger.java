/*
 * Sends every log record down one path. Each public method picks a level and a tag, builds the
 * text and hands it to record. record drops levels below the configured minimum, calls the
 * listener before and after, prints to logcat when enabled and appends to a rolling file when a
 * log directory is set. Config and listener are static and replaced by init; until then the
 * default config applies and no listener is called.
 */
package vendor.common.base.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import vendor.common.base.log.config.LogConfig;

/**
 * App log: every record goes through the listener, to logcat when the config asks, and to the log
 * file under the config's logDir.
 */
public class Logger {

    public interface LogListener {
        void beforeLog(int level, String msg, Object... extras);

        void afterLog(int level, String msg, Object... extras);
    }

    /**
     * Replaced by init; each record reads it once.
     */
    private static LogConfig config = LogConfig.DEFAULT;

    private static LogListener listener;

    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public static void init(Context context, LogConfig logConfig, LogListener logListener) {
        config = logConfig;
        listener = logListener;
    }

    public static LogConfig getConfig() {
        return config;
    }

    /**
     * Methods without a tag log under the config's biz tag.
     */
    public static void log(String msg) {
        record(Log.DEBUG, config.biz, msg);
    }

    public static void log(String tag, String msg) {
        record(Log.DEBUG, tag, msg);
    }

    public static void write(String tag, String msg) {
        record(Log.INFO, tag, msg);
    }

    public static void print(String tag, String msg, Object... args) {
        record(Log.INFO, tag, format(msg, args));
    }

    public static void logError(String msg) {
        record(Log.ERROR, config.biz, msg);
    }

    public static void d(String tag, String msg) {
        record(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        record(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        record(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        record(Log.ERROR, tag, msg);
    }

    public static void e(String msg) {
        record(Log.ERROR, config.biz, msg);
    }

    public static void debug(String tag, String msg, Object... args) {
        record(Log.DEBUG, tag, format(msg, args));
    }

    /**
     * Chosen only when the second argument is not a String; a String second argument resolves to
     * the msg-and-args overload above.
     */
    public static void debug(String tag, Object... messages) {
        record(Log.DEBUG, tag, messages);
    }

    public static void info(String tag, String msg, Object... args) {
        record(Log.INFO, tag, format(msg, args));
    }

    public static void info(String tag, Object... messages) {
        record(Log.INFO, tag, messages);
    }

    public static void warn(String tag, String msg, Object... args) {
        record(Log.WARN, tag, format(msg, args));
    }

    public static void warn(String tag, Object... messages) {
        record(Log.WARN, tag, messages);
    }

    public static void error(String tag, String msg, Object... args) {
        record(Log.ERROR, tag, format(msg, args));
    }

    public static void error(String tag, Object... messages) {
        record(Log.ERROR, tag, messages);
    }

    /**
     * A call with no message parts logs its only argument under the configured tag.
     */
    private static void record(int level, String tag, Object[] messages) {
        if (messages.length == 0) {
            record(level, config.biz, tag);
            return;
        }
        StringBuilder msg = new StringBuilder();
        // Parts are joined by single spaces, each Throwable as its stack trace and anything else
        // through String.valueOf, so info("Net", 404, "ms") logs "404 ms".
        for (Object part : messages) {
            if (msg.length() > 0) {
                msg.append(' ');
            }
            msg.append(part instanceof Throwable ? Log.getStackTraceString((Throwable) part) : String.valueOf(part));
        }
        record(level, tag, msg.toString());
    }

    /**
     * Formats msg with args; a Throwable among the args adds its stack trace.
     */
    private static String format(String msg, Object... args) {
        if (args.length == 0) {
            return msg;
        }
        String text = msg;
        // String.format runs only when the text holds a %, so text without one is not parsed as a
        // pattern; ("took %d ms", 12) gives "took 12 ms".
        if (msg != null && msg.contains("%")) {
            text = String.format(Locale.US, msg, args);
        }
        for (Object arg : args) {
            // Each Throwable's stack trace is appended on a new line after the text, in argument
            // order.
            if (arg instanceof Throwable) {
                text = text + '\n' + Log.getStackTraceString((Throwable) arg);
            }
        }
        return text;
    }

    private static void record(int level, String tag, String msg) {
        // Config and listener are copied to locals, so one record uses a single config and
        // listener even if init replaces them meanwhile.
        LogConfig logConfig = config;
        // Levels are the android.util.Log constants: with a minimum of WARN (5), DEBUG (3) and
        // INFO (4) records are dropped before the listener sees them.
        if (level < logConfig.level) {
            return;
        }
        // The listeners take a text (a null message is logged as "null", as on the console).
        msg = String.valueOf(msg);
        LogListener logListener = listener;
        if (logListener != null) {
            logListener.beforeLog(level, msg);
        }
        if (logConfig.consoleEnabled) {
            Log.println(level, tag, String.valueOf(msg));
        }
        if (logConfig.logDir != null) {
            writeFile(logConfig, level, tag, msg);
        }
        if (logListener != null) {
            logListener.afterLog(level, msg);
        }
    }

    /**
     * Synchronized, so the size check, the roll and the append of one record finish before another
     * thread's record starts.
     */
    private static synchronized void writeFile(LogConfig logConfig, int level, String tag, String msg) {
        File dir = new File(logConfig.logDir);
        // If the directory cannot be created, the record reaches only the listener and logcat.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String name = logConfig.packageName != null ? logConfig.packageName : "log";
        File file = new File(dir, name + ".log");
        // The roll happens before the write, so a file can reach or pass maxFileSize by one line
        // before it is shifted.
        if (file.length() >= logConfig.maxFileSize) {
            roll(dir, name, logConfig.maxFileCount);
        }
        // The letter is picked by the Log level: VERBOSE 2 gives V, DEBUG 3 gives D, INFO 4 gives
        // I, WARN 5 gives W, ERROR 6 gives E and ASSERT 7 gives A; higher levels are capped at A.
        String line = TIME_FORMAT.format(new Date()) + " " + "VVDIWEA".charAt(Math.min(level, 7) - 1) + "/" + tag + ": " + msg + "\n";
        // The file is opened in append mode and closed after each line; a failed write is only
        // reported to logcat.
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(line);
        } catch (IOException e) {
            Log.w("Logger", "write log failed", e);
        }
    }

    /**
     * Shifts name.log to name.1.log and so on; only maxFileCount files stay, the current one
     * included.
     */
    private static void roll(File dir, String name, int maxFileCount) {
        // Runs from the oldest slot down so that no file is overwritten. With maxFileCount 3,
        // name.2.log is deleted, name.1.log becomes name.2.log and name.log becomes name.1.log, so
        // the next write starts a new name.log. With maxFileCount 1, name.log is simply deleted.
        for (int i = maxFileCount - 1; i >= 0; i--) {
            File from = new File(dir, i == 0 ? name + ".log" : name + "." + i + ".log");
            if (!from.exists()) {
                continue;
            }
            if (i + 1 >= maxFileCount) {
                from.delete();
            } else {
                from.renameTo(new File(dir, name + "." + (i + 1) + ".log"));
            }
        }
    }
}
