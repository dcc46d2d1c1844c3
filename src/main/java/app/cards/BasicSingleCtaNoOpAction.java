package app.cards;

import core.Unit;
import functions.ActionCallback;
import lambdas.Lambda;

/**
 * A click handler that does nothing; BasicSingleCta uses it for the click slot when the card is
 * not highlighted.
 */
public final class BasicSingleCtaNoOpAction extends Lambda implements ActionCallback {
   public static final BasicSingleCtaNoOpAction INSTANCE = new BasicSingleCtaNoOpAction();

   public BasicSingleCtaNoOpAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }
}
