package session;

import java.util.UUID;

import stdlib.Lazy;
import stdlib.LazyKt;

import checks.Checks;

import functions.ActionCallback;

import lambdas.Lambda;

/**
 * The session id is created lazily and then stays fixed for the lifetime of this instance.
 */
public final class SessionManager implements SessionIdProvider {
   public final Lazy sessionId = LazyKt.lazy(SessionManager.SessionIdInitializer.INSTANCE);

   @Override
   public UUID getSessionId() {
      // The first call runs the initializer. Later calls return the same UUID, and the value is
      // checked before the cast.
      Object value = this.sessionId.getValue();
      Checks.checkExpression(value, "<get-sessionId>(...)");
      return (UUID)value;
   }

   // Creates the random session id on first access.
   public static final class SessionIdInitializer extends Lambda implements ActionCallback {
      public static final SessionManager.SessionIdInitializer INSTANCE = new SessionManager.SessionIdInitializer();

      /**
       * The argument 0 is the arity of this no-argument callback.
       */
      public SessionIdInitializer() {
         super(0);
      }

      @Override
      public Object invoke() {
         return java.util.UUID.randomUUID();
      }
   }
}
