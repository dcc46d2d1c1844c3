package app.cards;

import com.calnoto.consumer.data.logging.LOG;

import app.binding.ActionBinding;
import app.binding.CardGridBinding;

import kotlin.jvm.internal.Intrinsics;
import table.PolicyCardItem;
import kotlin.jvm.internal.Reflection;

public final class HeaderViewHolder extends HomeItemViewHolder {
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

  public void dispatch(CardContent item) {
    // A null item fails the parameter check; a wrong card type is logged and skipped.
    switch(type){
      case 0: {
        Intrinsics.checkNotNullParameter(item, "item");
        BasicSingleCta card;
        if(item instanceof BasicSingleCta)
        {
          card = (BasicSingleCta)item;
        } else
        {
          card = null;
        }

        if(card != null)
        {
          // This card is bound through a binder helper instead of a setter on the binding.
          PolicyCardItem.PolicyCardBinder.bind(card, (ActionBinding)this.target);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(BasicSingleCta.class).getSimpleName()).toString());
        }

        return;
      }
      default: {
        Intrinsics.checkNotNullParameter(item, "item");
        CardContent.Header card;
        if(item instanceof CardContent.Header)
        {
          card = (CardContent.Header)item;
        } else
        {
          card = null;
        }

        if(card != null)
        {
          ((CardGridBinding)this.target).setItem(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(CardContent.Header.class).getSimpleName()).toString());
        }
      }
    }
  }

  public HeaderViewHolder(ActionBinding binding) {
    super(binding);
    // The type is fixed by the constructor overload, so the cast of target in dispatch always
    // matches.
    type = 0;
    target = binding;
  }
  public HeaderViewHolder(CardGridBinding binding) {
    super(binding);
    type = 1;
    target = binding;
  }
}
