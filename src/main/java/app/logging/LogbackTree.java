package app.logging;

import app.login.LoginRepo;
import app.prefs.PreferencesRepository;
import com.calnoto.consumer.data.logging.LOG;

import java.nio.charset.Charset;

/**
 * Routes log calls to an SLF4J logger whose file output is set up on first use. That setup adds a
 * rolling file appender under baseDir, wrapped in asyncAppender and attached to the root logger.
 */
public final class LogbackTree extends rn.a_2.b_2 {
    public final String baseDir;
    public final LoginRepo loginRepo;
    public final PreferencesRepository preferencesRepo;
    public final cg.x_2 moshi;
    public final mi.f_2 logger;
    public final o9.c_2 tagLimiter;

    public LogbackTree(String baseDir, LoginRepo loginRepo, PreferencesRepository preferencesRepo, cg.x_2 moshi) {
        this.baseDir = baseDir;
        this.loginRepo = loginRepo;
        this.preferencesRepo = preferencesRepo;
        this.moshi = moshi;

        // configures the rolling file appender on first use, then hands out the tree's logger
        final class LoggerInitializer extends zi.i_2 implements yi.a_2 {
            @Override
            public Object invoke() {
                LogbackTree tree = LogbackTree.this;
                String baseDir = tree.baseDir;
                // Setup only works on a Logback context; any other SLF4J binding makes the first
                // getLogger call throw IllegalStateException.
                jn.a_2 factory = jn.c_2.b();
                boolean isLogbackContext = factory instanceof k2.d_2;
                Class callerClass = null;
                k2.d_2 context;
                if (isLogbackContext) {
                    context = (k2.d_2) factory;
                } else {
                    context = null;
                }
                if (context == null) {
                    throw new IllegalStateException("Logger factory was not a Logback context!");
                }
                m3.b_2 fileAppender = new m3.b_2<>();
                fileAppender.j(context);
                fileAppender.u = true;
                // Active file path, e.g. baseDir "/data/logs" gives
                // "/data/logs/current/log-latest.txt"; archives follow the pattern below instead.
                fileAppender.d0(baseDir + "/current/log-latest.txt");
                m3.g_2 rollingPolicy = new m3.g_2<>();
                rollingPolicy.j(context);
                // Archive names roll by hour through the %d pattern, and %i numbers several
                // archives within the same hour.
                rollingPolicy.f = com.amazonaws.services.s3.internal.crypto.a_2.c(baseDir, "/log.%d{yyyy-MM-dd-HH}.%i.txt");
                r3.l_2 totalSizeCap = r3.l_2.a("100mb");
                rollingPolicy.L(android.support.v4.media.b_2.c("setting totalSizeCap to ").append(totalSizeCap.toString()).toString());
                // Archives are capped at 100mb in total.
                rollingPolicy.v = totalSizeCap;
                rollingPolicy.y = r3.l_2.a("10kb");
                rollingPolicy.u = 0;
                rollingPolicy.g = fileAppender;
                // Archive files checked against LogLevelMapper.CONTEXT pass ContextFileFilter
                // unconditionally.
                rollingPolicy.x = new ContextFileFilter(LogLevelMapper.CONTEXT);
                // Policy and encoder are fully configured before fileAppender.start(), so the
                // appender starts with both in place.
                rollingPolicy.start();
                y2.b_2 encoder = new y2.b_2<>();
                encoder.j(context);
                encoder.e = Charset.forName("UTF-8");
                encoder.d = new LogLayout(tree.loginRepo, tree.preferencesRepo, tree.moshi);
                fileAppender.z = rollingPolicy;
                fileAppender.y = rollingPolicy;
                fileAppender.j = encoder;
                fileAppender.start();
                k2.a_2 asyncAppender = new k2.a_2();
                // Only the wrapper, not fileAppender itself, is installed on the root logger.
                asyncAppender.c(fileAppender);
                asyncAppender.start();
                tree.withRootLogger(new RootAppenderInstaller(asyncAppender));
                rb.b_2 unusedInstance = rb.b_2.a;
                jn.b_2 logger = jn.c_2.c(LogbackTree.class.getName());
                // same logger name mismatch detection as slf4j's getLogger(Class)
                if (jn.c_2.d) {
                    // The lookup result is cached in ln.g_2.a, with ln.g_2.b as a done flag, so
                    // creation is attempted once. A SecurityException leaves it null and skips the
                    // caller check.
                    ln.g_2.b_2 securityManager = ln.g_2.a;
                    if (securityManager == null) {
                        if (ln.g_2.b) {
                            securityManager = null;
                        } else {
                            securityManager = null;
                            try {
                                securityManager = new ln.g_2.b_2(null);
                            } catch (SecurityException ignored) {}
                            ln.g_2.a = securityManager;
                            ln.g_2.b = true;
                        }
                    }
                    if (securityManager != null) {
                        Class[] classContext = securityManager.getClassContext();
                        String name = ln.g_2.class.getName();
                        int index;
                        for (index = 0; index < classContext.length && !name.equals(classContext[index].getName()); index++) {}
                        int callerIndex;
                        // The caller sits two frames above ln.g_2 in the class context; a shorter
                        // stack throws.
                        if (index >= classContext.length || (callerIndex = index + 2) >= classContext.length) {
                            throw new IllegalStateException("Failed to find org.slf4j.helpers.Util or its caller in the stack; this should not happen");
                        }
                        callerClass = classContext[callerIndex];
                    }
                    // Warns unless the caller is LogbackTree or one of its supertypes.
                    if (callerClass != null && !callerClass.isAssignableFrom(LogbackTree.class)) {
                        ln.g_2.a(String.format("Detected logger name mismatch. Given name: \"%s\"; computed name: \"%s\".",
                                logger.getName(), callerClass.getName()));
                        ln.g_2.a("See http://www.slf4j.org/codes.html#loggerNameMismatch for an explanation");
                    }
                }
                return logger;
            }

            public LoggerInitializer() {
                super(0);
            }
        }
        logger = mi.g_2.b(new LoggerInitializer());
        tagLimiter = new o9.c_2(2);
    }

    @Override
    public void i(int priority, String tag, String message, Throwable t) {
        yi.q_2 logCall;
        switch (priority) {
            case 2:
                // verbose messages are not logged
                return;
            case 3:
                logCall = new TraceLogCall(getLogger());
                break;
            case 4:
                logCall = new DebugLogCall(getLogger());
                break;
            case 5:
                logCall = new InfoLogCall(getLogger());
                break;
            case 6:
                logCall = new WarnLogCall(getLogger());
                break;
            case 7:
                logCall = new ErrorLogCall(getLogger());
                break;
            default:
                LOG.INSTANCE.getMeta().b(e.c_2.a("Received log call with invalid priority ", priority));
                return;
        }
        // The limited tag fills the marker slot, and each call class casts it to jn.e_2.
        logCall.b(tagLimiter.b(tag), message, t);
    }

    /**
     * The first call runs LoggerInitializer, so file appenders are configured once, lazily.
     */
    public final jn.b_2 getLogger() {
        return (jn.b_2) logger.getValue();
    }

    /**
     * Runs action on the "ROOT" logger; throws if that logger is not the expected Logback type.
     */
    public final void withRootLogger(yi.l_2<? super k2.c_2, mi.r_2> action) {
        jn.b_2 root = jn.c_2.c("ROOT");
        k2.c_2 rootLogger;
        if (root instanceof k2.c_2) {
            rootLogger = (k2.c_2) root;
        } else {
            rootLogger = null;
        }
        if (rootLogger == null) {
            throw new IllegalStateException("Root logger was not a Logback logger!");
        }
        action.c(rootLogger);
    }
}
