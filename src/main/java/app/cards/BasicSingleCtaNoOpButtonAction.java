package app.cards;

import core.Unit;
import functions.ActionCallback;
import lambdas.Lambda;

/**
 * A handler that does nothing; BasicSingleCta uses it for the long-click slot when the card is
 * highlighted.
 */
public final class BasicSingleCtaNoOpButtonAction extends Lambda implements ActionCallback {
   public static final BasicSingleCtaNoOpButtonAction INSTANCE = new BasicSingleCtaNoOpButtonAction();

   public BasicSingleCtaNoOpButtonAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }
}
