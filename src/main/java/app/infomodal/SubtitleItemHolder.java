/*
 * Binds the table's subtitle row by handing a SubtitleItem to the layout binding as its view
 * model; the adapter creates this holder for view type 3.
 */
package app.infomodal;

import com.calnoto.consumer.data.logging.LOG;

import app.binding.TitleLayoutBinding;
import app.cards.SimpleNameBuilder;
import app.infomodal.InfoModalItem.SubtitleItem;

import org.jetbrains.annotations.NotNull;

public final class SubtitleItemHolder extends InfoModalViewHolder {

  public final TitleLayoutBinding itemBinding;

  public SubtitleItemHolder(TitleLayoutBinding binding) {
    super(binding);

    itemBinding = binding;
  }

  @Override
  public void bindData(@NotNull InfoModalItem item) {
    // A mismatched item becomes null, so the binding keeps whatever it showed before and only an
    // error naming the expected class is logged.
    SubtitleItem subtitleItem = item instanceof SubtitleItem ? (SubtitleItem) item : null;
    if (subtitleItem != null) {
      itemBinding.setViewModel(subtitleItem);
    } else {
      LOG.INSTANCE
          .getUi()
          .e(
              "Failed to cast item to type " +
                  SimpleNameBuilder.appendSimpleName(SubtitleItem.class, new StringBuilder()));
    }
  }
}
