/*
 * Provides a session id created lazily: the first getSessionId call runs SessionIdInitializer to
 * make a random UUID, and later calls on the same instance return that value. Kotlin's default
 * lazy is synchronized, so concurrent first calls share one id.
 */
package session;

import java.util.UUID;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SessionManager implements SessionIdProvider {
   /**
    * Each SessionManager holds its own lazy, so separate instances get different ids.
    */
   public final Lazy sessionId = LazyKt.lazy(SessionManager.SessionIdInitializer.INSTANCE);

   @Override
   public UUID getSessionId() {
      Object value = this.sessionId.getValue();
      // Throws if the lazy value were null; UUID.randomUUID never returns null.
      Intrinsics.checkNotNullExpressionValue(value, "<get-sessionId>(...)");
      return (UUID)value;
   }

   // Creates the random session id on first access.
   public static final class SessionIdInitializer extends Lambda implements Function0 {
      public static final SessionManager.SessionIdInitializer INSTANCE = new SessionManager.SessionIdInitializer();

      public SessionIdInitializer() {
         super(0);
      }

      @Override
      public Object invoke() {
         return java.util.UUID.randomUUID();
      }
   }
}
