/*
 * Koin definition that builds a SessionManager from three scope bindings: the WebView
 * CookieManager, the preferences repository and the session storage. Each is resolved by class
 * with no qualifier.
 */
package app.di;

import android.webkit.CookieManager;

import app.network.SessionManager;
import app.talvatra.SessionStorage;
import app.prefs.PreferencesRepository;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class CookieStoreFactory extends Lambda implements Function2 {
    public static final CookieStoreFactory INSTANCE = new CookieStoreFactory();

    public CookieStoreFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Scope single = (Scope) obj;
        // Arguments are positional, so the casts and their order must follow SessionManager's
        // constructor. A missing binding makes get throw, and no SessionManager is returned.
        return new SessionManager((CookieManager) single.get(Reflection.getOrCreateKotlinClass(CookieManager.class), null, null), (PreferencesRepository) single.get(Reflection.getOrCreateKotlinClass(PreferencesRepository.class), null, null), (SessionStorage) single.get(Reflection.getOrCreateKotlinClass(SessionStorage.class), null, null));
    }
}
