/*
 * RecyclerView adapter for the menu list. Each row's view type is the number returned by its
 * MenuItem2.getType. onCreateViewHolder inflates the layout registered for that number and wraps
 * its binding in the matching holder, and onBindViewHolder hands the item to that holder. Ten
 * types, 0 through 9, are mapped, and any other number throws IllegalStateException when a holder
 * is created. Holders check the item's class themselves, so a getType value that points at the
 * wrong layout logs an error instead of crashing. Item diffing is left to TableRowDiffCallback.
 */
package app.menu;

import ui.adapter.BindingListAdapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ActionButtonBinding2;
import app.binding.BaseSingleBinding;
import app.binding.CardBinding2;
import app.binding.ContactCardBinding;
import app.binding.HeaderIconBinding;
import app.binding.IconCardBinding;
import app.binding.ListItemBinding;
import app.binding.SimpleBinding;
import app.binding.SingleTextBinding;
import app.binding.TextBinding;

import kotlin.jvm.internal.Intrinsics;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.list.adapter.TableRowDiffCallback;
import app.list.adapter.ViewUtils;

public final class MenuAdapter extends BindingListAdapter {

    public MenuAdapter() {
        super(new TableRowDiffCallback(1));
    }

    @Override
    public int getItemViewType(int i) {
        // Delegates the view type to the item itself, so a new item kind also needs a matching
        // case in onCreateViewHolder.
        return ((MenuItem2) getItem(i)).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseMenuViewHolder baseMenuViewHolder;
        // Each inflation below passes attachToParent false, because RecyclerView attaches row
        // views itself.
        LayoutInflater createInflater = ViewUtils.createInflater(viewGroup, "parent");
        switch (i) {
            // Type 0 is the plain button row. ButtonListViewHolder in its IconCardBinding mode
            // accepts only MenuItem2.Button.
            case 0: {
                int constant = IconCardBinding.DEFAULT_STATE;
                androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.sDefaultComponent;
                IconCardBinding iconCardBinding = (IconCardBinding) ViewDataBinding.inflateInternal(createInflater, R.layout.list_item_button_menu, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(iconCardBinding, "inflate(inflater, parent, false)");
                baseMenuViewHolder = new ButtonListViewHolder(iconCardBinding);
                break;
            }
            // Type 1 is the app-version row, bound only to AppVersionText items.
            case 1: {
                int constant = SingleTextBinding.DEFAULT_ID;
                androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.sDefaultComponent;
                SingleTextBinding singleTextBinding = (SingleTextBinding) ViewDataBinding.inflateInternal(createInflater, R.layout.list_item_app_version_menu, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(singleTextBinding, "inflate(inflater, parent, false)");
                baseMenuViewHolder = new AppVersionViewHolder(singleTextBinding);
                break;
            }
            // Type 2 is the footer row. The same ButtonListViewHolder class, built from
            // ActionButtonBinding2, accepts only SettingsFooter items.
            case 2: {
                int constant = ActionButtonBinding2.DEFAULT_FLAGS;
                androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.sDefaultComponent;
                ActionButtonBinding2 actionButtonBinding2 = (ActionButtonBinding2) ViewDataBinding.inflateInternal(createInflater, R.layout.list_item_footer_menu, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(actionButtonBinding2, "inflate(inflater, parent, false)");
                baseMenuViewHolder = new ButtonListViewHolder(actionButtonBinding2);
                break;
            }
            // Type 3 is the switch row. SwitchOrDescriptionViewHolder built from ListItemBinding
            // accepts only Switch items.
            case 3: {
                int constant = ListItemBinding.NO_ID;
                androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.sDefaultComponent;
                ListItemBinding listItemBinding = (ListItemBinding) ViewDataBinding.inflateInternal(createInflater, R.layout.list_item_switch_menu, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(listItemBinding, "inflate(inflater, parent, false)");
                baseMenuViewHolder = new SwitchOrDescriptionViewHolder(listItemBinding);
                break;
            }
            // Type 4 is the section header row, bound to MenuItem2.Header.
            case 4: {
                int constant = TextBinding.sNoId;
                androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.sDefaultComponent;
                TextBinding textBinding = (TextBinding) ViewDataBinding.inflateInternal(createInflater, R.layout.list_item_header_menu, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(textBinding, "inflate(inflater, parent, false)");
                baseMenuViewHolder = new HeaderViewHolder(textBinding);
                break;
            }
            // Type 5 is the description row. The CardBinding2 form of
            // SwitchOrDescriptionViewHolder accepts only Description items.
            case 5: {
                int constant = CardBinding2.NO_ID;
                androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.sDefaultComponent;
                CardBinding2 cardBinding2 = (CardBinding2) ViewDataBinding.inflateInternal(createInflater, R.layout.list_item_description_menu, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(cardBinding2, "inflate(inflater, parent, false)");
                baseMenuViewHolder = new SwitchOrDescriptionViewHolder(cardBinding2);
                break;
            }
            // Type 6 is the expandable row, bound to MenuItem2.Expandable.
            case 6: {
                int constant = ContactCardBinding.DEFAULT_STATE;
                androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.sDefaultComponent;
                ContactCardBinding contactCardBinding = (ContactCardBinding) ViewDataBinding.inflateInternal(createInflater, R.layout.list_item_expandable_menu, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(contactCardBinding, "inflate(inflater, parent, false)");
                baseMenuViewHolder = new ExpandableViewHolder(contactCardBinding);
                break;
            }
            // Type 7 is the button without a divider. ButtonOrRadioViewHolder in its
            // HeaderIconBinding form expects ButtonNoDivider.
            case 7: {
                int constant = HeaderIconBinding.DEFAULT_FLAGS;
                androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.sDefaultComponent;
                HeaderIconBinding headerIconBinding = (HeaderIconBinding) ViewDataBinding.inflateInternal(createInflater, R.layout.list_item_button_no_divider_menu, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(headerIconBinding, "inflate(inflater, parent, false)");
                baseMenuViewHolder = new ButtonOrRadioViewHolder(headerIconBinding);
                break;
            }
            // Type 8 is the radio group row. The SimpleBinding form of ButtonOrRadioViewHolder
            // expects RadioGroup.
            case 8: {
                int constant = SimpleBinding.DEFAULT_FLAGS;
                androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.sDefaultComponent;
                SimpleBinding simpleBinding = (SimpleBinding) ViewDataBinding.inflateInternal(createInflater, R.layout.list_item_radio_group_menu, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(simpleBinding, "inflate(inflater, parent, false)");
                baseMenuViewHolder = new ButtonOrRadioViewHolder(simpleBinding);
                break;
            }
            // Type 9 is the internal-button row, bound to ButtonInternal items.
            case 9: {
                int constant = BaseSingleBinding.DEFAULT_VALUE;
                androidx.databinding.DataBindingComponent defaultComponent = androidx.databinding.DataBindingUtil.sDefaultComponent;
                BaseSingleBinding baseSingleBinding = (BaseSingleBinding) ViewDataBinding.inflateInternal(createInflater, R.layout.list_item_button_internal_menu, viewGroup, false, null);
                Intrinsics.checkNotNullExpressionValue(baseSingleBinding, "inflate(inflater, parent, false)");
                baseMenuViewHolder = new ButtonInternalViewHolder(baseSingleBinding);
                break;
            }
            // Any number outside 0 to 9 fails here, with the bad type in the message, instead of
            // producing an empty row.
            default:
                throw new IllegalStateException(ViewUtils.concat("Invalid viewType ", i, '!'));
        }
        return baseMenuViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates BaseMenuViewHolder subclasses.
        BaseMenuViewHolder baseMenuViewHolder = (BaseMenuViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(baseMenuViewHolder, "holder");
        // A null item at this position fails the check below before any binding happens.
        MenuItem2 menuItem2 = (MenuItem2) getItem(i);
        Intrinsics.checkNotNullExpressionValue(menuItem2, "listItem");
        baseMenuViewHolder.bindData(menuItem2);
        // Forces the binding to apply the new values now, so the recycled row shows this item
        // before it is measured and drawn instead of on a later frame.
        baseMenuViewHolder.binding.executePendingBindings();
    }
}
