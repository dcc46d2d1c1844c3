package app.cards;

import com.calnoto.consumer.data.logging.LOG;

import app.binding.ButtonGroupBinding;
import app.binding.ButtonCardBinding2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class BillingViewHolder extends HomeItemViewHolder {
  // selects which binding and card type this holder handles
  public final int type;
  public final Object target;

  @Override
  public void bindData(CardContent data) {
    switch(type){
      case 0: {
        this.dispatch((CardContent)data);
        return;
      }
      default:
        this.dispatch((CardContent)data);
        return;
    }
  }

  /**
   * Type 0 takes billing number cards; any other type takes right track cards.
   */
  public void dispatch(CardContent item) {
    switch(type){
      case 0: {
        Intrinsics.checkNotNullParameter(item, "item");
        CardContent.BillingNumberCard card;
        if(item instanceof CardContent.BillingNumberCard)
        {
          card = (CardContent.BillingNumberCard)item;
        } else
        {
          card = null;
        }

        // A card of the wrong type is logged and skipped; null input fails at the check above
        // instead.
        if(card != null)
        {
          ((ButtonGroupBinding)this.target).setViewModel(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(CardContent.BillingNumberCard.class).getSimpleName()).toString());
        }

        return;
      }
      default: {
        Intrinsics.checkNotNullParameter(item, "item");
        CardContent.BrideTiaCard card;
        if(item instanceof CardContent.BrideTiaCard)
        {
          card = (CardContent.BrideTiaCard)item;
        } else
        {
          card = null;
        }

        if(card != null)
        {
          ((ButtonCardBinding2)this.target).setViewModel(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(CardContent.BrideTiaCard.class).getSimpleName()).toString());
        }
      }
    }
  }

  public BillingViewHolder(ButtonGroupBinding binding) {
    super(binding);
    // The type is fixed by the constructor overload, so the cast of target in dispatch always
    // matches.
    type = 0;
    target = binding;
  }
  public BillingViewHolder(ButtonCardBinding2 binding) {
    super(binding);
    type = 1;
    target = binding;
  }
}
