/*
 * Builds the two ID card disclaimer texts from string resources fetched through the injected
 * ResourceProvider. Each getter joins its pieces into a new SpannableStringBuilder, so spans on
 * the HTML-derived part carry over into the result. Every call reads the resources again.
 */
package app.idcard;

import android.text.SpannableStringBuilder;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import org.jetbrains.annotations.NotNull;

import app.resources.ResourceProvider;

/**
 * Provide disclaimer strings using the supplied {@link ResourceProvider}
 */
public final class ResourceDisclaimerProvider implements DisclaimerProvider {

  @NotNull
  public final ResourceProvider resourceClient;

  /**
   * Creates disclaimer strings from a {@link ResourceProvider}
   */
  public ResourceDisclaimerProvider(@NotNull ResourceProvider resourceClient) {
    this.resourceClient = resourceClient;
  }

  /**
   * Provides a short version of the disclaimer.
   */
  @NotNull
  @Override
  public CharSequence getShortDisclaimer() {
    // The pieces are joined in this order, with one space between the HTML disclaimer and the PDF
    // text.
    final CharSequence[] sequences =
        new CharSequence[] {
            resourceClient.getHtmlString(R.string.id_card_disclaimer_authenticated),
            " ",
            resourceClient.getString(R.string.id_card_detail_pdf_disclaimer)};
    final SpannableStringBuilder builder = new SpannableStringBuilder();
    for (CharSequence sequence : sequences) {
      builder.append(sequence);
    }
    return builder;
  }

  /**
   * Provides the full version of the disclaimer.
   */
  @NotNull
  @Override
  public CharSequence getFullDisclaimer() {
    // The full text reuses both pieces of the short text and puts the unofficial-copy notice and a
    // space in front of them.
    final CharSequence basicDisclaimer =
        resourceClient.getHtmlString(R.string.id_card_disclaimer_authenticated);
    final String addendum =
        resourceClient.getString(R.string.id_card_detail_pdf_disclaimer);

    final CharSequence[] sequences =
        new CharSequence[] {
            resourceClient.getString(R.string.id_card_detail_unofficial_disclaimer),
            " ",
            basicDisclaimer,
            " ",
            addendum};
    final SpannableStringBuilder builder = new SpannableStringBuilder();
    for (CharSequence sequence : sequences) {
      builder.append(sequence);
    }
    return builder;
  }
}
