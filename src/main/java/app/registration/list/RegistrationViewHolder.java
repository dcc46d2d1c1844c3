/*
 * View holders for the registration list, one subclass per layout binding. Each bindData checks
 * the item against the subtype its layout expects; on a match it sets the item on the binding, and
 * otherwise it logs a UI error and leaves the binding untouched.
 */
package app.registration.list;

import androidx.databinding.ViewDataBinding;

import com.calnoto.consumer.data.logging.LOG;


import app.binding.ButtonBinding;
import app.binding.BaseTextBinding;
import app.binding.GuidelineBinding;
import app.cards.SimpleNameBuilder;
import ui.adapter.BindingViewHolder;

import kotlin.jvm.internal.Intrinsics;

public abstract class RegistrationViewHolder extends BindingViewHolder<RegistrationItem> {
  /**
   * The binding is passed to the base holder, which keeps it as the binding field that the adapter
   * flushes after bindData.
   */
  public RegistrationViewHolder(ViewDataBinding viewDataBinding) {
    super(viewDataBinding);
  }

  public static final class LoginViewHolder extends RegistrationViewHolder {
    public final GuidelineBinding itemBinding;

    public LoginViewHolder(GuidelineBinding itemBinding) {
      super(itemBinding);
      this.itemBinding = itemBinding;
    }

    @Override
    public void bindData(RegistrationItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // instanceof plus cast yields null on a mismatch, which takes the logging path below instead
      // of a ClassCastException.
      RegistrationItem.LoginItem loginItem = (RegistrationItem.LoginItem) (!(item instanceof RegistrationItem.LoginItem) ? null : item);
      if (loginItem != null) {
        ((GuidelineBinding) this.itemBinding).setGuidelineModel(loginItem);
      } else {
        // The error message is built from the prefix and the expected class, so logs show which
        // type was expected.
        LOG.INSTANCE.getUi().e(SimpleNameBuilder.appendSimpleName(RegistrationItem.LoginItem.class, new StringBuilder("Failed to cast item to type ")));
      }
    }
  }

  public static final class QuickAccessViewHolder extends RegistrationViewHolder {
    public final BaseTextBinding itemBinding;

    public QuickAccessViewHolder(BaseTextBinding itemBinding) {
      super(itemBinding);
      this.itemBinding = itemBinding;
    }

    @Override
    public void bindData(RegistrationItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // Only QuickAccessItem is accepted; any other subtype is logged and not bound.
      RegistrationItem.QuickAccessItem quickAccessItem = (RegistrationItem.QuickAccessItem) (!(item instanceof RegistrationItem.QuickAccessItem) ? null : item);
      if (quickAccessItem != null) {
        ((BaseTextBinding) this.itemBinding).setItem(quickAccessItem);
      } else {
        // On a mismatch the row keeps whatever the binding held before, which can be an earlier
        // item's data.
        LOG.INSTANCE.getUi().e(SimpleNameBuilder.appendSimpleName(RegistrationItem.QuickAccessItem.class, new StringBuilder("Failed to cast item to type ")));
      }
    }
  }

  public static final class BrideTiaViewHolder extends RegistrationViewHolder {
    public final ButtonBinding itemBinding;

    public BrideTiaViewHolder(ButtonBinding itemBinding) {
      super(itemBinding);
      this.itemBinding = itemBinding;
    }

    @Override
    public void bindData(RegistrationItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // This holder expects CardState, not a BrideTia-named item type.
      RegistrationItem.CardState cardState = (RegistrationItem.CardState) (!(item instanceof RegistrationItem.CardState) ? null : item);
      // A matching CardState is set as the button binding's item; any other subtype is logged
      // below.
      if (cardState != null) {
        ((ButtonBinding) this.itemBinding).setItem(cardState);
      } else {
        // The log names CardState as the expected type, matching the cast above.
        LOG.INSTANCE.getUi().e(SimpleNameBuilder.appendSimpleName(RegistrationItem.CardState.class, new StringBuilder("Failed to cast item to type ")));
      }
    }
  }
}
