/*
 * A shared zero-argument callback that does nothing and returns Unit; BasicSingleCta.getOnClick
 * returns it when the card is not highlighted.
 */
package app.cards;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BasicSingleCtaNoOpAction extends Lambda implements Function0 {
   public static final BasicSingleCtaNoOpAction INSTANCE = new BasicSingleCtaNoOpAction();

   public BasicSingleCtaNoOpAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }
}
