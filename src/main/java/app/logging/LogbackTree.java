/*
 * A Timber tree that sends log calls through slf4j to Logback, which writes them to size- and
 * hour-rolled files under baseDir. The first log call runs LoggerInitializer: it builds the
 * rolling file appender, wraps it in an AsyncAppender, passes that to the root logger, and returns
 * this class's logger. log maps each Android priority to a level-specific call object and passes
 * the tag as a marker. Setup throws IllegalStateException unless slf4j is bound to Logback.
 */
package app.logging;

import app.login.LoginRepo;
import app.prefs.PreferencesRepository;
import com.calnoto.consumer.data.logging.LOG;

import java.nio.charset.Charset;

public final class LogbackTree extends timber.log.Timber.Tree {
    public final String baseDir;
    public final LoginRepo loginRepo;
    public final PreferencesRepository preferencesRepo;
    public final com.squareup.moshi.Moshi moshi;
    /**
     * Holds the slf4j Logger. Kotlin's default lazy is synchronized, so setup runs once even when
     * first calls race.
     */
    public final kotlin.Lazy logger;
    /**
     * Turns a Timber tag into a named marker; a null tag gives a null marker.
     */
    public final kotlin.jvm.functions.Function1<String, org.slf4j.Marker> tagLimiter;

    public LogbackTree(String baseDir, LoginRepo loginRepo, PreferencesRepository preferencesRepo, com.squareup.moshi.Moshi moshi) {
        this.baseDir = baseDir;
        this.loginRepo = loginRepo;
        this.preferencesRepo = preferencesRepo;
        this.moshi = moshi;

        // configures the rolling file appender on first use, then hands out the tree's logger
        final class LoggerInitializer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public Object invoke() {
                LogbackTree tree = LogbackTree.this;
                String baseDir = tree.baseDir;
                org.slf4j.ILoggerFactory factory = org.slf4j.LoggerFactory.getILoggerFactory();
                boolean isLogbackContext = factory instanceof ch.qos.logback.classic.LoggerContext;
                ch.qos.logback.classic.LoggerContext context;
                if (isLogbackContext) {
                    context = (ch.qos.logback.classic.LoggerContext) factory;
                } else {
                    context = null;
                }
                if (context == null) {
                    throw new IllegalStateException("Logger factory was not a Logback context!");
                }
                ch.qos.logback.core.rolling.RollingFileAppender fileAppender = new ch.qos.logback.core.rolling.RollingFileAppender<>();
                fileAppender.setContext(context);
                fileAppender.setAppend(true);
                // This is the active file. Rolled archives sit directly under baseDir, following
                // the pattern below.
                fileAppender.setFile(baseDir + "/current/log-latest.txt");
                ch.qos.logback.core.rolling.SizeAndTimeBasedRollingPolicy rollingPolicy = new ch.qos.logback.core.rolling.SizeAndTimeBasedRollingPolicy<>();
                rollingPolicy.setContext(context);
                // %d makes one period per hour, and %i numbers the size-split files within that
                // hour, such as .0.txt then .1.txt.
                rollingPolicy.setFileNamePattern(baseDir + "/log.%d{yyyy-MM-dd-HH}.%i.txt");
                // This caps all archives together. At 10kb per file, 100mb (102400 kb) allows
                // about 10240 archives before the oldest are deleted.
                ch.qos.logback.core.util.FileSize totalSizeCap = ch.qos.logback.core.util.FileSize.valueOf("100mb");
                rollingPolicy.addInfo("setting totalSizeCap to " + totalSizeCap.toString());
                rollingPolicy.setTotalSizeCap(totalSizeCap);
                rollingPolicy.setMaxFileSize(ch.qos.logback.core.util.FileSize.valueOf("10kb"));
                // A history of 0 would leave the archive remover, and so the cap, off; no archive ages out.
                rollingPolicy.setMaxHistory(Integer.MAX_VALUE);
                // Links the policy to the appender whose file it rolls; this is set before the
                // policy starts.
                rollingPolicy.setParent(fileAppender);
                // Replaces the default size-and-time trigger with one that also rolls on the
                // shared sentinel event.
                rollingPolicy.setTimeBasedFileNamingAndTriggeringPolicy(new ContextFileFilter(LogLevelMapper.CONTEXT));
                rollingPolicy.start();
                ch.qos.logback.core.encoder.LayoutWrappingEncoder encoder = new ch.qos.logback.core.encoder.LayoutWrappingEncoder<>();
                encoder.setContext(context);
                encoder.setCharset(Charset.forName("UTF-8"));
                encoder.setLayout(new LogEventFormatter(tree.loginRepo, tree.preferencesRepo, tree.moshi));
                fileAppender.setRollingPolicy(rollingPolicy);
                // The same policy object acts as both the rolling policy and the triggering
                // policy.
                fileAppender.setTriggeringPolicy(rollingPolicy);
                fileAppender.setEncoder(encoder);
                fileAppender.start();
                // AsyncAppender queues events and writes them on its own worker thread, so callers
                // of log don't wait on file I/O.
                ch.qos.logback.classic.AsyncAppender asyncAppender = new ch.qos.logback.classic.AsyncAppender();
                asyncAppender.addAppender(fileAppender);
                asyncAppender.start();
                // Hands the root logger to RootLoggerConfigurer, which is built around the async
                // appender.
                tree.withRootLogger(new RootLoggerConfigurer(asyncAppender));
                // getLogger(Class) also warns on a logger name mismatch, as slf4j does.
                org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger(LogbackTree.class);
                return logger;
            }

            public LoggerInitializer() {
                super(0);
            }
        }
        logger = kotlin.LazyKt.lazy(new LoggerInitializer());
        tagLimiter = tag -> tag == null ? null : org.slf4j.MarkerFactory.getMarker(tag);
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        kotlin.jvm.functions.Function3 logCall;
        // Android priorities: 3 debug, 4 info, 5 warn; 6 (error) and 7 (assert) both go to error.
        switch (priority) {
            case 2:
                // verbose messages are not logged
                return;
            case 3:
                // Each call gets a fresh call object bound to the lazily created logger; the very
                // first one triggers the setup.
                logCall = new DebugLogCall(getLogger());
                break;
            case 4:
                logCall = new InfoLogCall(getLogger());
                break;
            case 5:
                logCall = new WarnLogCall(getLogger());
                break;
            case 6:
            case 7:
                logCall = new ErrorLogCall(getLogger());
                break;
            default:
                // Unknown priorities, for example 8, are reported through LOG's meta logger and
                // the message is dropped.
                LOG.INSTANCE.getMeta().e("Received log call with invalid priority " + priority);
                return;
        }
        // The limited tag fills the marker slot, and each call class casts it to org.slf4j.Marker.
        logCall.invoke(tagLimiter.invoke(tag), message, t);
    }

    /**
     * The first call runs LoggerInitializer and may throw. Kotlin lazy doesn't cache the failure,
     * so setup is retried on the next call.
     */
    public final org.slf4j.Logger getLogger() {
        return (org.slf4j.Logger) logger.getValue();
    }

    public final void withRootLogger(kotlin.jvm.functions.Function1<? super ch.qos.logback.classic.Logger, kotlin.Unit> action) {
        // ROOT is Logback's root logger name.
        org.slf4j.Logger root = org.slf4j.LoggerFactory.getLogger("ROOT");
        ch.qos.logback.classic.Logger rootLogger;
        if (root instanceof ch.qos.logback.classic.Logger) {
            rootLogger = (ch.qos.logback.classic.Logger) root;
        } else {
            rootLogger = null;
        }
        if (rootLogger == null) {
            throw new IllegalStateException("Root logger was not a Logback logger!");
        }
        // Any exception thrown by action reaches the caller.
        action.invoke(rootLogger);
    }
}
