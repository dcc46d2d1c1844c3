/*
 * Binds the modal's top title row by setting a TextItem on the layout binding; the adapter creates
 * this holder for view type 1.
 */
package app.infomodal;

import com.calnoto.consumer.data.logging.LOG;

import app.binding.TitleBinding;
import app.cards.SimpleNameBuilder;
import app.infomodal.InfoModalItem.TextItem;

import org.jetbrains.annotations.NotNull;

public final class TitleItemHolder extends InfoModalViewHolder {

  public final TitleBinding itemBinding;

  public TitleItemHolder(TitleBinding binding) {
    super(binding);

    itemBinding = binding;
  }

  @Override
  public void bindData(@NotNull InfoModalItem item) {
    // Any other item type becomes null, which leaves the binding untouched and logs an error
    // naming TextItem.
    TextItem titleItem = item instanceof TextItem ? (TextItem) item : null;
    if (titleItem != null) {
      itemBinding.setItem(titleItem);
    } else {
      LOG.INSTANCE
          .getUi()
          .e(
              "Failed to cast item to type " +
                  SimpleNameBuilder.appendSimpleName(TextItem.class, new StringBuilder()));
    }
  }
}
