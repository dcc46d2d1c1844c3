/*
 * HTTP logging sink that writes each line to the API log with credential headers masked. It also
 * holds a single process-wide Koin reference that start sets.
 */
package network.headers;

import com.calnoto.consumer.data.logging.LOG;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

public final class KoinLogger implements HttpLoggingInterceptor.Logger
{
    public static org.koin.core.Koin koinApplication;
    public static final KoinLogger INSTANCE;
    
    @Override
    public void log(final String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        String line = message;
        // keep credentials out of the HTTP log
        int separator = line.indexOf(':');
        // Only the text before the first colon is compared, ignoring case: Authorization: Bearer
        // abc becomes Authorization: <redacted>. Lines with no colon or a leading colon pass
        // through unchanged.
        if (separator > 0) {
            String name = line.substring(0, separator);
            if (name.equalsIgnoreCase("Authorization") || name.equalsIgnoreCase("Session-Token")) {
                line = name + ": <redacted>";
            }
        }
        LOG.INSTANCE.getApi().d(line);
    }
    
    public void start(final org.koin.core.KoinApplication application) {
        try {
            // A second start throws KoinAppAlreadyStartedException, and the throwable is rethrown
            // unchanged through sneakyThrow.
            if (KoinLogger.koinApplication != null) {
                throw new org.koin.core.error.KoinAppAlreadyStartedException("A Koin Application has already been started");
            }
            KoinLogger.koinApplication = application.getKoin();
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
