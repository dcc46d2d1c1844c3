/*
 * Shows CardContent items in a RecyclerView, choosing one of eighteen row layouts per item.
 * getItemViewType returns the number each card passed to its CardContent constructor.
 * onCreateViewHolder turns that number into an inflated data-binding layout wrapped in a
 * HomeItemViewHolder subclass, and onBindViewHolder hands the item at that position to the holder.
 * The numbers used by the cards and the cases of the switch must agree: Link uses 1,
 * BasicSingleCta 15 and BasicSmall 17. A card whose number has no case makes holder creation
 * throw.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import ui.adapter.BindingListAdapter;
import ui.adapter.BindingViewHolder;
import app.binding.ActionBinding;
import app.binding.ActionButtonLayoutBinding;
import app.binding.ActionTextBinding;
import app.binding.ButtonPanelBaseBinding;
import app.binding.ButtonGroupBinding;
import app.binding.ButtonPanelBinding;
import app.binding.ButtonTextBinding;
import app.binding.CardBinding3;
import app.binding.CardGridBinding;
import app.binding.CardImageBinding;
import app.binding.ClaimItemBinding;
import app.binding.DetailBinding;
import app.binding.HeaderActionBinding;
import app.binding.ItemActionBinding;
import app.binding.TextPairLayoutBinding;
import app.binding.TextRowBinding;
import app.binding.TitleBaseBinding;
import app.binding.ButtonCardBinding2;
import kotlin.jvm.internal.Intrinsics;
import app.list.adapter.DiffCallback;
import app.list.adapter.ViewUtils;

public final class HomeListAdapter extends BindingListAdapter {
   public HomeListAdapter() {
      super(new DiffCallback(1));
   }

   @Override
   public int getItemViewType(int position) {
      // The card itself decides its row type, with no position-based logic, so the same card class
      // always gets the same layout.
      return ((CardContent) this.getItem(position)).getViewType();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // The cast holds for every holder made by onCreateViewHolder below, since each case stores a
      // HomeItemViewHolder subclass; a holder of any other type would fail here.
      BindingViewHolder<CardContent> holder = (HomeItemViewHolder) viewHolder;
      Intrinsics.checkNotNullParameter(holder, "holder");
      CardContent item = (CardContent) this.getItem(position);
      Intrinsics.checkNotNullExpressionValue(item, "listItem");
      // bindData receives the card typed only as CardContent.
      holder.bindData(item);
      // Applies the binding immediately instead of on the next frame, so the row already shows the
      // new item's values when RecyclerView measures and lays it out.
      holder.binding.executePendingBindings();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = ViewUtils.createInflater(parent, "parent");
      HomeItemViewHolder holder;
      // Each case pairs a layout with its binding class and a holder class. Holder classes are
      // shared across layouts, for example CardViewHolder wraps types 3, 8 and 10, so adding a
      // card type needs its own case here with a matching layout, binding and holder.
      switch (viewType) {
      case 0: {
         // attachToParent is false because RecyclerView adds the returned row view to the list
         // itself; the following check throws if inflation yields no binding.
         CardGridBinding binding = (CardGridBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_header_home, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new HeaderViewHolder(binding);
         break;
      }
      case 1: {
         // Type 1 is the row for Link; type 7 reuses LinkViewHolder with a different layout.
         ButtonTextBinding binding = (ButtonTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_common_link_home, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new LinkViewHolder(binding);
         break;
      }
      case 2: {
         DetailBinding binding = (DetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_esign_card_home, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new ActionViewHolder(binding);
         break;
      }
      case 3: {
         TextRowBinding binding = (TextRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_claims_card_home, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new CardViewHolder(binding);
         break;
      }
      case 4: {
         ActionButtonLayoutBinding binding = (ActionButtonLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_billing_number_home, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new PolicyViewHolder(binding);
         break;
      }
      case 5: {
         ButtonGroupBinding binding = (ButtonGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_billing_number_link_home, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new BillingViewHolder(binding);
         break;
      }
      case 6: {
         ItemActionBinding binding = (ItemActionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_billing_icon_home, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new IconViewHolder(binding);
         break;
      }
      case 7: {
         ButtonPanelBaseBinding binding = (ButtonPanelBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_live_content_home, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new LinkViewHolder(binding);
         break;
      }
      case 8: {
         TextPairLayoutBinding binding = (TextPairLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_docusign_card_home, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new CardViewHolder(binding);
         break;
      }
      case 9: {
         CardBinding3 binding = (CardBinding3) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_policy_mismatch_home, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new PolicyViewHolder(binding);
         break;
      }
      case 10: {
         ButtonPanelBinding binding = (ButtonPanelBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_right_track_savings_dashboard_home, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new CardViewHolder(binding);
         break;
      }
      case 11: {
         ButtonCardBinding2 binding = (ButtonCardBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_right_track_confirm_trips_home, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new BillingViewHolder(binding);
         break;
      }
      case 12: {
         CardImageBinding binding = (CardImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_cross_sell_home, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new PolicyViewHolder(binding);
         break;
      }
      case 13: {
         TitleBaseBinding binding = (TitleBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_cross_sell_disclaimer_home, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new IconViewHolder(binding);
         break;
      }
      case 14: {
         ActionTextBinding binding = (ActionTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_up_sell_home, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new ActionViewHolder(binding);
         break;
      }
      case 15: {
         // Type 15 is the row for BasicSingleCta and shares HeaderViewHolder with type 0.
         ActionBinding binding = (ActionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_common_basic, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new HeaderViewHolder(binding);
         break;
      }
      case 16: {
         HeaderActionBinding binding = (HeaderActionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_notification, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new IconViewHolder(binding);
         break;
      }
      case 17: {
         // Type 17 is the row for BasicSmall.
         ClaimItemBinding binding = (ClaimItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_common_basic_small, parent, false, null);
         Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, parent, false)");
         holder = new ActionViewHolder(binding);
         break;
      }
      default:
         // Any number outside 0 to 17, such as one from a card class with no case here, fails at
         // once with an IllegalStateException whose message includes the number.
         throw new IllegalStateException(ViewUtils.concat("Invalid viewType ", viewType, '!'));
      }

      return holder;
   }
}
