package app.cards;

import com.calnoto.consumer.data.logging.LOG;

import app.binding.ButtonPanelBinding;
import app.binding.TextPairLayoutBinding;
import app.binding.TextRowBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CardViewHolder extends HomeItemViewHolder {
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
    // A null item fails the parameter check in each branch; a wrong card type is logged and
    // skipped, leaving the view unchanged.
    switch(type){
      case 0: {
        Intrinsics.checkNotNullParameter(item, "item");
        CardContent.ClaimCard card;
        if(item instanceof CardContent.ClaimCard)
        {
          card = (CardContent.ClaimCard)item;
        } else
        {
          card = null;
        }

        if(card != null)
        {
          ((TextRowBinding)this.target).setItem(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(CardContent.ClaimCard.class).getSimpleName()).toString());
        }

        return;
      }
      case 1: {
        Intrinsics.checkNotNullParameter(item, "item");
        CardContent.DocusignCard card;
        if(item instanceof CardContent.DocusignCard)
        {
          card = (CardContent.DocusignCard)item;
        } else
        {
          card = null;
        }

        if(card != null)
        {
          ((TextPairLayoutBinding)this.target).setViewModel(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(CardContent.DocusignCard.class).getSimpleName()).toString());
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
          ((ButtonPanelBinding)this.target).setItem(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(CardContent.BrideTiaCard.class).getSimpleName()).toString());
        }
      }
    }
  }

  public CardViewHolder(TextRowBinding binding) {
    super(binding);
    // The type is fixed by the constructor overload, so the cast of target in dispatch always
    // matches.
    type = 0;
    target = binding;
  }
  public CardViewHolder(TextPairLayoutBinding binding) {
    super(binding);
    type = 1;
    target = binding;
  }
  public CardViewHolder(ButtonPanelBinding binding) {
    super(binding);
    type = 2;
    target = binding;
  }
}
