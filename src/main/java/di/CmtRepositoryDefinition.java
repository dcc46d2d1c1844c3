/*
 * Builds the CMTRepository single from the Application, the user-state store, a token repository
 * and a coroutine scope. Each is looked up by type in the calling scope. This bean is created at
 * start, so these lookups run when Koin builds eager instances.
 */
package di;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import android.app.Application;

import com.calnoto.bridetia.data.cmt.CMTRepositoryImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.auth.firebase.TokenRepository;
import app.auth.state.RtUserStateStore;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CmtRepositoryDefinition extends Lambda implements Function2 {
  public static final CmtRepositoryDefinition INSTANCE = new CmtRepositoryDefinition();

  public CmtRepositoryDefinition() {
    super(2);
  }

  @Override
  public Object invoke(Object scopeArg, Object paramsArg) {
    Scope scope = (Scope)scopeArg;
    ParametersHolder params = (ParametersHolder)paramsArg;
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(params, "it");
    // Each get resolves by type alone and throws if no loaded module defines that type; params is
    // not read.
    return new CMTRepositoryImpl(
      (Application)scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null),
      (RtUserStateStore)scope.get(Reflection.getOrCreateKotlinClass(RtUserStateStore.class), null, null),
      (TokenRepository)scope.get(Reflection.getOrCreateKotlinClass(TokenRepository.class), null, null),
      (CoroutineScope)scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null)
    );
  }
}
