package app.trip.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardBaseBinding;
import app.binding.MaterialCardBinding;
import app.binding.TextOnlyBinding;
import app.binding.TextPairBinding;
import app.trips.TripListItem;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a trip list (unconfirmed and confirmed tabs): trip cards, the header, the disclaimer
 * and the no-trips card, each bound through its layout's binding by the item's view type.
 */
public final class TripListAdapter extends RecyclerView.Adapter<TripListAdapter.ItemHolder> {
    private List<TripListItem> items = new ArrayList<>();

    public void submitList(List<TripListItem> list) {
        items = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public List<TripListItem> getCurrentList() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case 0: layout = R.layout.list_item_rt_trip_card; break;
            case 1: layout = R.layout.list_item_rt_no_trips_card; break;
            case 2: layout = R.layout.list_item_rt_trip_header; break;
            default: layout = R.layout.list_item_rt_trip_disclaimer; break;
        }
        return new ItemHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        TripListItem item = items.get(position);
        ViewDataBinding binding = holder.binding;
        if (item instanceof TripListItem.TripSummaryItem) {
            ((CardBaseBinding) binding).setViewModel((TripListItem.TripSummaryItem) item);
        } else if (item instanceof TripListItem.NoTripsSummaryItem) {
            ((MaterialCardBinding) binding).setViewModel((TripListItem.NoTripsSummaryItem) item);
        } else if (item instanceof TripListItem.TripHeaderItem) {
            ((TextPairBinding) binding).setViewModel((TripListItem.TripHeaderItem) item);
        } else {
            ((TextOnlyBinding) binding).setTextOnlyModel((TripListItem.TripDisclaimerItem) item);
        }
        binding.executePendingBindings();
    }

    public static final class ItemHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public ItemHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
