package app.cards;

import com.calnoto.consumer.data.logging.LOG;

import app.binding.ButtonPanelBaseBinding;
import app.binding.ButtonTextBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class LinkViewHolder extends HomeItemViewHolder {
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
    // A null item fails the parameter check; a wrong card type is logged and skipped, leaving the
    // view unchanged.
    switch(type){
      case 0: {
        Intrinsics.checkNotNullParameter(item, "item");
        Link card;
        if(item instanceof Link)
        {
          card = (Link)item;
        } else
        {
          card = null;
        }

        if(card != null)
        {
          ((ButtonTextBinding)this.target).setViewModel(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(Link.class).getSimpleName()).toString());
        }

        return;
      }
      default: {
        Intrinsics.checkNotNullParameter(item, "item");
        CardContent.LiveContentCard card;
        if(item instanceof CardContent.LiveContentCard)
        {
          card = (CardContent.LiveContentCard)item;
        } else
        {
          card = null;
        }

        if(card != null)
        {
          ((ButtonPanelBaseBinding)this.target).setViewModel(card);
        } else
        {
          LOG.INSTANCE.getUi().e((new StringBuilder()).append("Failed to cast item to type ").append(Reflection.getOrCreateKotlinClass(CardContent.LiveContentCard.class).getSimpleName()).toString());
        }
      }
    }
  }

  public LinkViewHolder(ButtonTextBinding binding) {
    super(binding);
    // The type is fixed by the constructor overload, so the cast of target in dispatch always
    // matches.
    type = 0;
    target = binding;
  }
  public LinkViewHolder(ButtonPanelBaseBinding binding) {
    super(binding);
    type = 1;
    target = binding;
  }
}
