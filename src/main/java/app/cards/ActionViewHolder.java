package app.cards;

import com.calnoto.consumer.data.logging.LOG;

import app.binding.ActionTextBinding;
import app.binding.ClaimItemBinding;
import app.binding.DetailBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ActionViewHolder extends HomeItemViewHolder {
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
    // skipped.
    switch(type){
      case 0: {
        Intrinsics.checkNotNullParameter(item, "item");
        BasicSmall card;
        if(item instanceof BasicSmall)
        {
          card = (BasicSmall)item;
        } else
        {
          card = null;
        }

        // The card fields go to differently named setters: title to the action label, and button
        // text to the title.
        if(card != null)
        {
          ((ClaimItemBinding)this.target).setActionLabel(card.title);
          ((ClaimItemBinding)this.target).setDescription(card.subtitle);
          ((ClaimItemBinding)this.target).setTitle(card.buttonText);
          ((ClaimItemBinding)this.target).setClickHandler(card.onButtonClicked);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(BasicSmall.class).getSimpleName()).toString());
        }

        return;
      }
      case 1: {
        Intrinsics.checkNotNullParameter(item, "item");
        CardContent.ESignCard card;
        if(item instanceof CardContent.ESignCard)
        {
          card = (CardContent.ESignCard)item;
        } else
        {
          card = null;
        }

        if(card != null)
        {
          ((DetailBinding)this.target).setViewModel(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(CardContent.ESignCard.class).getSimpleName()).toString());
        }

        return;
      }
      default: {
        Intrinsics.checkNotNullParameter(item, "item");
        CardContent.UpSellCard card;
        if(item instanceof CardContent.UpSellCard)
        {
          card = (CardContent.UpSellCard)item;
        } else
        {
          card = null;
        }

        if(card != null)
        {
          ((ActionTextBinding)this.target).setViewModel(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(CardContent.UpSellCard.class).getSimpleName()).toString());
        }
      }
    }
  }

  public ActionViewHolder(ClaimItemBinding binding) {
    super(binding);
    // The type is fixed by the constructor overload, so the cast of target in dispatch always
    // matches.
    type = 0;
    target = binding;
  }
  public ActionViewHolder(DetailBinding binding) {
    super(binding);
    type = 1;
    target = binding;
  }
  public ActionViewHolder(ActionTextBinding binding) {
    super(binding);
    type = 2;
    target = binding;
  }
}
