/*
 * A shared zero-argument callback that does nothing and returns Unit;
 * BasicSingleCta.getOnLongClick returns it when the card is highlighted.
 */
package app.cards;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BasicSingleCtaNoOpButtonAction extends Lambda implements Function0 {
   public static final BasicSingleCtaNoOpButtonAction INSTANCE = new BasicSingleCtaNoOpButtonAction();

   public BasicSingleCtaNoOpButtonAction() {
      super(0);
   }

   @Override
   public Object invoke() {
      return Unit.INSTANCE;
   }
}
