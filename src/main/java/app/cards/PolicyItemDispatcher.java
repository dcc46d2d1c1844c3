package app.cards;

import com.calnoto.consumer.data.logging.LOG;

import app.binding.ButtonGroupBinding;
import binding.ViewBindingBase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PolicyItemDispatcher extends BindingViewHolder {
  // selects which binding and card type this holder handles
  public final int type;
  public final Object target;

  @Override
  public void bindData(Object data) {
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
          ((ViewBindingBase)this.target).setViewModel(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(CardContent.BrideTiaCard.class).getSimpleName()).toString());
        }
      }
    }
  }

  public PolicyItemDispatcher(ButtonGroupBinding binding) {
    super(binding);
    // The type is fixed by the constructor overload, so the cast of target in dispatch always
    // matches.
    type = 0;
    target = binding;
  }
  public PolicyItemDispatcher(ViewBindingBase binding) {
    super(binding);
    type = 1;
    target = binding;
  }
}
