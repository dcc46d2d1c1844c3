/*
 * Koin factory lambda that builds a ChatRemoteConfigInitializerImpl from the Application, a
 * ChatRepository and a CoroutineScope. The Application lookup is wrapped so that any failure there
 * surfaces as Koin's MissingAndroidContextException. Any throwable leaving the body is rethrown
 * unchanged through sneakyThrow.
 */
package app.di;

import android.app.Application;

import app.chat.ChatRemoteConfigInitializerImpl;
import app.chat.ChatRepository;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import org.koin.android.error.MissingAndroidContextException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ApplicationScopeDefinition extends Lambda implements Function2 {
    public static final ApplicationScopeDefinition INSTANCE = new ApplicationScopeDefinition();

    public ApplicationScopeDefinition() {
        super(2);
    }

    @Override
    public Object invoke(Object p, Object obj) {
        try {
            Scope factory = (Scope) p;
            ParametersHolder it = (ParametersHolder) obj;
            Intrinsics.checkNotNullParameter(factory, "$this$factory");
            Intrinsics.checkNotNullParameter(it, "it");
            Application application;
            try {
                // Any exception from this lookup is replaced by the missing-context error, whose
                // message points the developer to androidContext() in the Koin setup.
                application = (Application) factory.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
            } catch (Exception e) {
                throw new MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration.");
            }
            return new ChatRemoteConfigInitializerImpl(
                    application,
                    (ChatRepository) factory.get(Reflection.getOrCreateKotlinClass(ChatRepository.class), null, null),
                    (CoroutineScope) factory.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null)
            );
        } catch (Throwable thrown) {
            // This also catches the MissingAndroidContextException thrown above. sneakyThrow never
            // returns; it throws the original object itself. The outer throw therefore never runs,
            // but it lets the compiler accept the method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the same Throwable instance is
        // thrown without wrapping.
        throw (T) thrown;
    }
}
