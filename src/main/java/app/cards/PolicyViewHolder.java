package app.cards;

import com.calnoto.consumer.data.logging.LOG;

import app.binding.ActionButtonLayoutBinding;
import app.binding.CardBinding3;
import app.binding.CardImageBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class PolicyViewHolder extends HomeItemViewHolder {

  // selects which binding and card type this holder handles
  public final int type;
  public final Object target;

  @Override
  public void bindData(CardContent data) {
    // Every branch does the same thing; the per-type handling is in dispatch.
    switch(type){
      case 0: {
        this.dispatch((CardContent)data);
        return;
      }
      case 1: {
        this.dispatch((CardContent)data);
        return;
      }
      default:
        this.dispatch((CardContent)data);
        return;
    }
  }

  public void dispatch(CardContent item) {
    switch(type){
      case 0: {
        // A null item fails here instead of being logged as a wrong type.
        Intrinsics.checkNotNullParameter(item, "item");
        CardContent.BillingNumberCard card;
        if(item instanceof CardContent.BillingNumberCard)
        {
          card = (CardContent.BillingNumberCard)item;
        } else
        {
          card = null;
        }

        // A card of the wrong type is logged and skipped, so the view keeps its previous content.
        if(card != null)
        {
          ((ActionButtonLayoutBinding)this.target).setViewModel(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(CardContent.BillingNumberCard.class).getSimpleName()).toString());
        }

        return;
      }
      case 1: {
        Intrinsics.checkNotNullParameter(item, "item");
        CardContent.CrossSellCard card;
        if(item instanceof CardContent.CrossSellCard)
        {
          card = (CardContent.CrossSellCard)item;
        } else
        {
          card = null;
        }

        if(card != null)
        {
          ((CardImageBinding)this.target).setImageModel(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(CardContent.CrossSellCard.class).getSimpleName()).toString());
        }

        return;
      }
      default: {
        Intrinsics.checkNotNullParameter(item, "item");
        CardContent.PolicyMismatchCard card;
        if(item instanceof CardContent.PolicyMismatchCard)
        {
          card = (CardContent.PolicyMismatchCard)item;
        } else
        {
          card = null;
        }

        if(card != null)
        {
          ((CardBinding3)this.target).setViewModel(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(CardContent.PolicyMismatchCard.class).getSimpleName()).toString());
        }
      }
    }
  }

  public PolicyViewHolder(ActionButtonLayoutBinding binding) {
    super(binding);
    // The type is fixed by the constructor overload, so the cast of target in dispatch always
    // matches.
    type = 0;
    target = binding;
  }
  public PolicyViewHolder(CardImageBinding binding) {
    super(binding);
    type = 1;
    target = binding;
  }
  public PolicyViewHolder(CardBinding3 binding) {
    super(binding);
    type = 2;
    target = binding;
  }
}
