/*
 * Maps each dashboard item to one of eleven layouts and a matching holder, in a list adapter whose
 * diffing comes from ListItemDiffCallback. getItemViewType reads the item's type field, and
 * onCreateViewHolder turns that number into an inflated data-binding layout wrapped in a holder.
 * onBindViewHolder then hands the item to the holder and flushes its bindings. The type numbers in
 * DashboardItem and the switch below must stay in step, because a type outside 0 to 10 makes
 * holder creation throw.
 */
package app.dashboard.actions;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.list.adapter.ViewUtils;

import app.policy.list.ListItemDiffCallback;

import kotlin.jvm.internal.Intrinsics;

import ui.adapter.BindingListAdapter;

import app.binding.ActionBaseBinding;
import app.binding.CardButtonBinding2;
import app.binding.CardItemBinding2;
import app.binding.ConstraintBaseBinding;
import app.binding.ContentHeaderBinding;
import app.binding.HeaderActionBinding;
import app.binding.ProfileLayoutBinding;
import app.binding.ProgressCardBinding;
import app.binding.TitleSubtitleBinding;
import app.binding.ToolbarBinding2;
import app.binding.UnconfirmedTripsCardBinding;

public final class DashboardAdapter extends BindingListAdapter<DashboardItem, DashboardViewHolder> {
    public DashboardAdapter() {
        // The diff callback decides which list updates become moves, changes or inserts when a new
        // list is submitted.
        super(new ListItemDiffCallback(1));
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type field is the view type, so RecyclerView recycles holders only among
        // items with an equal type.
        return getItem(position).type;
    }

    @Override
    public DashboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = ViewUtils.createInflater(parent, "parent");
        // Some holder classes serve several types: CardViewHolder takes 6 and 8,
        // CardItemDispatcher takes 4 and 7, and TripItemDispatcher takes 5 and 10, each time built
        // from a different binding class. For example, viewType 8 inflates the soft-braking card
        // and yields a CardViewHolder whose variant is 1.
        switch (viewType) {
            case 0:
                // attachToRoot is false because RecyclerView attaches item views itself, so the
                // inflated view must not be added to the parent here; the null argument leaves the
                // default binding component in place.
                ContentHeaderBinding headerBinding = (ContentHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_rt_dashboard_header, parent, false, null);
                // Fails fast, with the expression text in the message, if inflation yields no
                // binding.
                Intrinsics.checkNotNullExpressionValue(headerBinding, "inflate(inflater, parent, false)");
                return new HeaderViewHolder(headerBinding);
            case 1:
                ConstraintBaseBinding welcomeBinding = (ConstraintBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_rt_dashboard_welcome_card, parent, false, null);
                Intrinsics.checkNotNullExpressionValue(welcomeBinding, "inflate(inflater, parent, false)");
                return new EmptyItemHandler(welcomeBinding);
            case 2:
                HeaderActionBinding notificationBinding = (HeaderActionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_notification, parent, false, null);
                Intrinsics.checkNotNullExpressionValue(notificationBinding, "inflate(inflater, parent, false)");
                return new TripsItemHandler(notificationBinding);
            case 3:
                CardItemBinding2 summaryBinding = (CardItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_rt_dashboard_performance_summary, parent, false, null);
                Intrinsics.checkNotNullExpressionValue(summaryBinding, "inflate(inflater, parent, false)");
                return new AlertItemHandler(summaryBinding);
            case 4:
                ActionBaseBinding confirmedBinding = (ActionBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_rt_dashboard_confirmed_trips_card, parent, false, null);
                Intrinsics.checkNotNullExpressionValue(confirmedBinding, "inflate(inflater, parent, false)");
                return new CardItemDispatcher(confirmedBinding);
            case 5:
                UnconfirmedTripsCardBinding unconfirmedBinding = (UnconfirmedTripsCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_rt_dashboard_unconfirmed_trips_card, parent, false, null);
                Intrinsics.checkNotNullExpressionValue(unconfirmedBinding, "inflate(inflater, parent, false)");
                return new TripItemDispatcher(unconfirmedBinding);
            case 6:
                CardButtonBinding2 rankingBinding = (CardButtonBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_rt_dashboard_driver_ranking_card, parent, false, null);
                Intrinsics.checkNotNullExpressionValue(rankingBinding, "inflate(inflater, parent, false)");
                return new CardViewHolder(rankingBinding);
            case 7:
                TitleSubtitleBinding savingsBinding = (TitleSubtitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_rt_dashboard_savings_tip, parent, false, null);
                Intrinsics.checkNotNullExpressionValue(savingsBinding, "inflate(inflater, parent, false)");
                return new CardItemDispatcher(savingsBinding);
            case 8:
                ProgressCardBinding brakingBinding = (ProgressCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_rt_dashboard_soft_braking_card, parent, false, null);
                Intrinsics.checkNotNullExpressionValue(brakingBinding, "inflate(inflater, parent, false)");
                return new CardViewHolder(brakingBinding);
            case 9:
                ProfileLayoutBinding nextGenBinding = (ProfileLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_rt_dashboard_header_nextgen, parent, false, null);
                Intrinsics.checkNotNullExpressionValue(nextGenBinding, "inflate(inflater, parent, false)");
                return new ReviewItemHandler(nextGenBinding);
            case 10:
                ToolbarBinding2 testBinding = (ToolbarBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_rt_dashboard_header_test_b, parent, false, null);
                Intrinsics.checkNotNullExpressionValue(testBinding, "inflate(inflater, parent, false)");
                return new TripItemDispatcher(testBinding);
            default:
                // Reached for any number without a case, such as 11 or a negative type; the
                // message includes the offending viewType.
                throw new IllegalStateException(ViewUtils.concat("Invalid viewType ", viewType, '!'));
        }
    }

    @Override
    public void onBindViewHolder(DashboardViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        DashboardItem listItem = getItem(position);
        Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
        // bindData runs first so the holder sets its model, then executePendingBindings applies
        // the binding expressions at once instead of on the next frame, so a reused holder is laid
        // out with this item's data rather than the previous one's.
        holder.bindData(listItem);
        holder.binding.executePendingBindings();
    }
}
