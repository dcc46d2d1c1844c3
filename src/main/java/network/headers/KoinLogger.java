package network.headers;

import com.calnoto.consumer.data.logging.LOG;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

public final class KoinLogger implements HttpLoggingInterceptor.Logger
{
    public static um.a_2 koinApplication;
    public static final KoinLogger INSTANCE;
    
    @Override
    public void log(final String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        String line = message;
        // keep credentials out of the HTTP log
        int separator = line.indexOf(':');
        // Only the text before the first colon is checked, ignoring case. "Authorization: Bearer
        // abc" is logged as "Authorization: <redacted>". A line with no colon, or one starting
        // with a colon, is logged unchanged.
        if (separator > 0) {
            String name = line.substring(0, separator);
            if (name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Session-Token")) {
                line = name + ": <redacted>";
            }
        }
        LOG.INSTANCE.getApi().log(line);
    }
    
    public void start(final um.b_2 application) {
        try {
            // koinApplication is static and is never cleared here, so start succeeds once per
            // process and any later call throws.
            if (KoinLogger.koinApplication != null) {
                throw new ym.b_2("A Koin Application has already been started");
            }
            KoinLogger.koinApplication = application.a;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows without declaring the checked exception
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
    static {
        INSTANCE = new KoinLogger();
    }
}
