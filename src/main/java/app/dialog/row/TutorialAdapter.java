/*
 * Lists tutorial rows in one of two layouts, chosen by each row's getViewType: 0 gives the info
 * layout bound by TutorialInfoViewHolder, and 1 gives the invite-drivers layout bound by
 * BelnoTorViewHolder. Creation inflates the layout without attaching it to the parent, and binding
 * passes the row to its holder and then flushes pending bindings. Any other view type makes
 * onCreateViewHolder throw an IllegalStateException.
 */
package app.dialog.row;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.list.adapter.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import ui.adapter.BindingListAdapter;

import app.binding.ScrollBinding;
import app.binding.TutorialScrollBinding;

import items.ListItemDiffCallback;

public final class TutorialAdapter extends BindingListAdapter<RowItem, TutorialViewHolder> {
    public TutorialAdapter() {
        super(new ListItemDiffCallback(1));
    }

    @Override
    public int getItemViewType(int position) {
        // A row whose getViewType is neither 0 nor 1 fails later, when its holder is created.
        return getItem(position).getViewType();
    }

    @Override
    public TutorialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = ViewUtils.createInflater(parent, "parent");
        switch (viewType) {
            case 0:
                ScrollBinding infoBinding = (ScrollBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_tutorial_info, parent, false, null);
                Intrinsics.checkNotNullExpressionValue(infoBinding, "inflate(inflater, parent, false)");
                return new TutorialInfoViewHolder(infoBinding);
            case 1:
                TutorialScrollBinding inviteBinding = (TutorialScrollBinding) ViewDataBinding.inflateInternal(inflater, R.layout.list_item_tutorial_invite_drivers, parent, false, null);
                Intrinsics.checkNotNullExpressionValue(inviteBinding, "inflate(inflater, parent, false)");
                return new BelnoTorViewHolder(inviteBinding);
            default:
                throw new IllegalStateException(ViewUtils.concat("Invalid viewType ", viewType, '!'));
        }
    }

    @Override
    public void onBindViewHolder(TutorialViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        RowItem item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "item");
        holder.bindData(item);
        // Flushing right after bindData applies the new row before the view is laid out, so a
        // reused holder shows this row rather than the one it held before.
        holder.binding.executePendingBindings();
    }
}
