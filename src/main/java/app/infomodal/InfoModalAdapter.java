/*
 * Drives the modal's RecyclerView list of info items. In onCreateViewHolder, each item's own
 * viewType number picks one of six layouts and the matching holder class. onBindViewHolder then
 * gives the item at that position to its holder, which checks the item's type and sets it on the
 * binding. Item diffing is delegated to the ListItemDiffCallback passed to the base adapter.
 */
package app.infomodal;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.binding.FootnoteItemBinding;
import app.binding.TitleBinding;
import app.binding.TitleLayoutBinding;
import app.binding.BaseIconBinding;
import app.binding.TextPairBinding2;
import app.binding.LabelBinding;

import ui.adapter.BindingListAdapter;

import app.list.adapter.ViewUtils;
import app.policy.list.ListItemDiffCallback;

import kotlin.jvm.internal.Intrinsics;

public final class InfoModalAdapter extends BindingListAdapter {

  public InfoModalAdapter() {
    super(new ListItemDiffCallback(2));
  }

  @Override
  public int getItemViewType(int position) {
    // The view type is read straight from the item rather than derived from its position, so the
    // number stored on each item must be one of 1 to 6 as handled in onCreateViewHolder.
    int viewType = ((InfoModalItem) this.getItem(position)).viewType;
    return viewType;
  }

  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    Intrinsics.checkNotNullParameter(holder, "holder");
    // This cast holds because onCreateViewHolder only returns InfoModalViewHolder subclasses.
    InfoModalViewHolder infoHolder = (InfoModalViewHolder) holder;
    InfoModalItem listItem = (InfoModalItem) this.getItem(position);
    Intrinsics.checkNotNullExpressionValue(listItem, "listItem");
    infoHolder.bindData(listItem);
    // Forces the binding's pending expressions to run now, so the row shows the new item's values
    // before it is laid out instead of on a later frame.
    infoHolder.binding.executePendingBindings();
  }

  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = ViewUtils.createInflater(parent, "parent");
    InfoModalViewHolder holder;
    FootnoteItemBinding footnoteBinding;
    // Mapping: 1 title, 2 expandable section, 3 subtitle, 4 table header, 5 table row, 6 footnote.
    // Each holder only binds its own item subclass, so a number paired with the wrong item reaches
    // that holder's logging branch instead of failing here.
    switch (viewType) {
      case 1:
        // Each case inflates with attachToRoot false, because RecyclerView attaches rows itself;
        // the parent still supplies the layout params.
        TitleBinding titleBinding = (TitleBinding)
            ViewDataBinding.inflateInternal(inflater, R.layout.list_item_title_info_modal, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(titleBinding, "inflate(inflater, parent, false)");
        holder = (InfoModalViewHolder) (new TitleItemHolder(titleBinding));
        break;
      case 2:
        BaseIconBinding expandableBinding = (BaseIconBinding)
            ViewDataBinding.inflateInternal(inflater, R.layout.list_item_expandable_info_modal, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(expandableBinding, "inflate(inflater, parent, false)");
        holder = (InfoModalViewHolder) (new ExpandableItemHolder(expandableBinding));
        break;
      case 3:
        TitleLayoutBinding subtitleBinding = (TitleLayoutBinding)
            ViewDataBinding.inflateInternal(inflater, R.layout.list_item_subtitle_info_modal, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(subtitleBinding, "inflate(inflater, parent, false)");
        holder = (InfoModalViewHolder) (new SubtitleItemHolder(subtitleBinding));
        break;
      case 4:
        TextPairBinding2 tableHeaderBinding = (TextPairBinding2)
            ViewDataBinding.inflateInternal(inflater, R.layout.list_item_table_header_info_modal, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(tableHeaderBinding, "inflate(inflater, parent, false)");
        holder = (InfoModalViewHolder) (new TableHeaderItemHolder(tableHeaderBinding));
        break;
      case 5:
        LabelBinding tableRowBinding = (LabelBinding)
            ViewDataBinding.inflateInternal(inflater, R.layout.list_item_table_row_info_modal, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(tableRowBinding, "inflate(inflater, parent, false)");
        holder = (InfoModalViewHolder) (new TableRowItemHolder(tableRowBinding));
        break;
      case 6:
        footnoteBinding = (FootnoteItemBinding)
            ViewDataBinding.inflateInternal(inflater, R.layout.list_item_footnote_info_modal, parent, false, null);
        Intrinsics.checkNotNullExpressionValue(footnoteBinding, "inflate(inflater, parent, false)");
        holder = (InfoModalViewHolder) (new FootnoteItemHolder(footnoteBinding));
        break;
      default:
        // An unknown number such as 0 or 7 throws here, so a new item type needs its own case
        // before it can appear in the list.
        throw new IllegalStateException(ViewUtils.concat("Invalid viewType ", viewType, '!'));
    }

    return holder;
  }
}
