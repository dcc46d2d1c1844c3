/*
 * Binds an expandable section row: the adapter hands it an item, and it gives that item to the
 * layout binding only when the item is an ExpandableItem.
 */
package app.infomodal;

import com.calnoto.consumer.data.logging.LOG;

import app.binding.BaseIconBinding;
import app.cards.SimpleNameBuilder;
import app.infomodal.InfoModalItem.ExpandableItem;

import org.jetbrains.annotations.NotNull;

public final class ExpandableItemHolder extends InfoModalViewHolder {

  public final BaseIconBinding itemBinding;

  public ExpandableItemHolder(BaseIconBinding binding) {
    super(binding);

    itemBinding = binding;
  }

  @Override
  public void bindData(@NotNull InfoModalItem item) {
    // Any other item type yields null here, so the binding keeps its previous contents and only an
    // error naming the expected class is logged.
    ExpandableItem expandableItem = item instanceof ExpandableItem ? (ExpandableItem) item : null;
    if (expandableItem != null) {
      itemBinding.setItem(expandableItem);
    } else {
      LOG.INSTANCE
          .getUi()
          .e(
              "Failed to cast item to type " +
                  SimpleNameBuilder.appendSimpleName(ExpandableItem.class, new StringBuilder()));
    }
  }
}
