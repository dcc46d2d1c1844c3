package app.cards;

import com.calnoto.consumer.data.logging.LOG;

import app.binding.HeaderActionBinding;
import app.binding.ItemActionBinding;
import app.binding.TitleBaseBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class IconViewHolder extends HomeItemViewHolder {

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
        CardContent.BillingIconCard card;
        if(item instanceof CardContent.BillingIconCard)
        {
          card = (CardContent.BillingIconCard)item;
        } else
        {
          card = null;
        }

        // A card of the wrong type is logged and skipped, so the view keeps its previous content.
        if(card != null)
        {
          ((ItemActionBinding)this.target).setViewModel(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(CardContent.BillingIconCard.class).getSimpleName()).toString());
        }

        return;
      }
      case 1: {
        Intrinsics.checkNotNullParameter(item, "item");
        CardContent.CrossSellDisclaimerCard card;
        if(item instanceof CardContent.CrossSellDisclaimerCard)
        {
          card = (CardContent.CrossSellDisclaimerCard)item;
        } else
        {
          card = null;
        }

        if(card != null)
        {
          ((TitleBaseBinding)this.target).setViewModel(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(CardContent.CrossSellDisclaimerCard.class).getSimpleName()).toString());
        }

        return;
      }
      default: {
        Intrinsics.checkNotNullParameter(item, "item");
        CardContent.NotificationCard card;
        if(item instanceof CardContent.NotificationCard)
        {
          card = (CardContent.NotificationCard)item;
        } else
        {
          card = null;
        }

        if(card != null)
        {
          ((HeaderActionBinding)this.target).setViewModel(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(CardContent.NotificationCard.class).getSimpleName()).toString());
        }
      }
    }
  }

  public IconViewHolder(ItemActionBinding binding) {
    super(binding);
    // The type is fixed by the constructor overload, so the cast of target in dispatch always
    // matches.
    type = 0;
    target = binding;
  }
  public IconViewHolder(TitleBaseBinding binding) {
    super(binding);
    type = 1;
    target = binding;
  }
  public IconViewHolder(HeaderActionBinding binding) {
    super(binding);
    type = 2;
    target = binding;
  }
}
