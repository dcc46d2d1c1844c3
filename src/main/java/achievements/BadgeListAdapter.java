package achievements;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.e_2;
import androidx.databinding.g_2;
import androidx.recyclerview.widget.RecyclerView;

import ui.adapter.BindingListAdapter;
import app.binding.ImageTextBaseBinding;
import app.list.adapter.DiffCallback;
import app.list.adapter.ViewUtils;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import n3.f_2;

/**
 * Adapter for the achievements list; each item's viewType picks the layout, and only type 1
 * (badge) is handled.
 */
public final class BadgeListAdapter extends BindingListAdapter {
    public BadgeListAdapter() {
        super(new DiffCallback(3));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        return ((AchievementsListItem) getItem(position)).viewType;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever returns BadgeViewHolder, a
        // ListItemViewHolder.
        ListItemViewHolder listItemViewHolder = (ListItemViewHolder) viewHolder;
        f_2.f(listItemViewHolder, "holder");
        AchievementsListItem achievementsListItem = (AchievementsListItem) getItem(position);
        f_2.e(achievementsListItem, "listItem");
        listItemViewHolder.bindData(achievementsListItem);
        // Runs the binding's pending update right away so the row shows the new model before it is
        // drawn.
        listItemViewHolder.binding.s();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflaterCreateInflater = ViewUtils.createInflater(viewGroup, "parent");
        // Any viewType other than 1 ends in the exception below, so a new item type needs a branch
        // here first.
        if (viewType == 1) {
            // Unused reads; they only trigger class initialisation.
            int bindingId = ImageTextBaseBinding.BINDING_ID;
            e_2 defaultComponent = g_2.a;
            // Inflated with attachToRoot false; RecyclerView attaches the row itself.
            ImageTextBaseBinding binding = (ImageTextBaseBinding) ViewDataBinding.D(layoutInflaterCreateInflater, R.layout.list_item_achievements_badge, viewGroup, false, null);
            f_2.e(binding, "inflate(inflater, parent, false)");
            return new BadgeViewHolder(binding);
        }
        throw new IllegalStateException(ViewUtils.concat("Invalid viewType ", viewType, '!'));
    }
}
