package app.cards;

import core.Unit;
import functions.ActionCallback;
import lambdas.Lambda;

/**
 * A shared instance of a handler that does nothing and returns Unit.
 */
public final class NoOpAction extends Lambda implements ActionCallback {
   public static final NoOpAction INSTANCE = new NoOpAction();

   public NoOpAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }
}
