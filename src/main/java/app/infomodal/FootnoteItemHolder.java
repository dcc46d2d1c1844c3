/*
 * Binds the footnote row by handing a ContentItem to the layout binding as its view model; the
 * adapter creates this holder for view type 6.
 */
package app.infomodal;

import com.calnoto.consumer.data.logging.LOG;

import app.binding.FootnoteItemBinding;
import app.cards.SimpleNameBuilder;
import app.infomodal.InfoModalItem.ContentItem;

import org.jetbrains.annotations.NotNull;

public final class FootnoteItemHolder extends InfoModalViewHolder {

  public final FootnoteItemBinding itemBinding;

  public FootnoteItemHolder(FootnoteItemBinding binding) {
    super(binding);

    itemBinding = binding;
  }

  @Override
  public void bindData(@NotNull InfoModalItem item) {
    // A non-ContentItem becomes null, which leaves the binding unchanged and logs an error naming
    // the expected class.
    ContentItem footnoteItem = item instanceof ContentItem ? (ContentItem) item : null;
    if (footnoteItem != null) {
      itemBinding.setViewModel(footnoteItem);
    } else {
      LOG.INSTANCE
          .getUi()
          .e(
              "Failed to cast item to type " +
                  SimpleNameBuilder.appendSimpleName(ContentItem.class, new StringBuilder()));
    }
  }
}
