/*
 * Tells RecyclerView's DiffUtil how to match old and new entries for five kinds of lists, chosen
 * by the viewType given at construction. Both methods switch on viewType and cast both arguments
 * to that list's item type. They null-check the arguments through Kotlin's Intrinsics and then
 * compare by subtype. areItemsTheSame decides whether two entries are the same row, from one or
 * two key fields or from the subtype alone. areContentsTheSame then decides, mostly by
 * whole-object equality, whether that row must be rebound.
 */
package app.list.adapter;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import app.cards.BasicSingleCta;
import app.cards.BasicSmall;
import app.cards.CardContent;
import app.cards.Link;
import app.registration.list.RegistrationItem;
import achievements.AchievementsListItem;
import app.bridetia.insureds.InsuredListItem;
import table.TableSectionItem;

public final class DiffCallback extends DiffUtil.ItemCallback {
    // Selects which kind of list item this callback compares.
    public final int viewType;

    /**
     * Mapping: 0 table sections, 1 card content, 2 registration items, 3 achievements items, any
     * other value insured items; a value that does not fit the list's items makes the casts below
     * throw ClassCastException.
     */
    public DiffCallback(int viewType) {
        this.viewType = viewType;
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame matched; true means no change is
     * dispatched for the row, false makes the adapter rebind it in place.
     */
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        switch (this.viewType) {
            // This is the same test areItemsTheSame uses for sections, so whenever DiffUtil
            // reaches it the result is true.
            case 0: {
                TableSectionItem oldItem = (TableSectionItem) obj;
                TableSectionItem newItem = (TableSectionItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Intrinsics.areEqual is null-safe: two null headers count as equal, a null
                // against a non-null header does not; the items lists compare element by element
                // in order through List.equals.
                if (Intrinsics.areEqual(oldItem.header, newItem.header) && Intrinsics.areEqual(oldItem.items, newItem.items)) {
                    return true;
                }
                return false;
            }
            // Each matched subtype pair falls back to the card's own equals, so a change in any
            // field that equals compares triggers a rebind.
            case 1: {
                CardContent oldItem = (CardContent) obj;
                CardContent newItem = (CardContent) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Link, BasicSingleCta and BasicSmall must be CardContent subtypes as well, since
                // both arguments were cast to CardContent above.
                if ((oldItem instanceof CardContent.Header) && (newItem instanceof CardContent.Header)) {
                    return Intrinsics.areEqual(oldItem, newItem);
                } else if ((oldItem instanceof Link) && (newItem instanceof Link)) {
                    return Intrinsics.areEqual(oldItem, newItem);
                } else if ((oldItem instanceof CardContent.ESignCard) && (newItem instanceof CardContent.ESignCard)) {
                    return Intrinsics.areEqual(oldItem, newItem);
                } else if ((oldItem instanceof CardContent.DocusignCard) && (newItem instanceof CardContent.DocusignCard)) {
                    return Intrinsics.areEqual(oldItem, newItem);
                } else if ((oldItem instanceof CardContent.ClaimCard) && (newItem instanceof CardContent.ClaimCard)) {
                    return Intrinsics.areEqual(oldItem, newItem);
                } else if ((oldItem instanceof CardContent.BillingNumberCard) && (newItem instanceof CardContent.BillingNumberCard)) {
                    return Intrinsics.areEqual(oldItem, newItem);
                } else if ((oldItem instanceof CardContent.LiveContentCard) && (newItem instanceof CardContent.LiveContentCard)) {
                    // The argument order is swapped here, which gives the same result only if
                    // Intrinsics.b is symmetric.
                    return Intrinsics.areEqual(newItem, oldItem);
                } else if ((oldItem instanceof CardContent.BrideTiaCard) && (newItem instanceof CardContent.BrideTiaCard)) {
                    return Intrinsics.areEqual(newItem, oldItem);
                } else if ((oldItem instanceof CardContent.PolicyMismatchCard) && (newItem instanceof CardContent.PolicyMismatchCard)) {
                    return Intrinsics.areEqual(newItem, oldItem);
                } else if ((oldItem instanceof CardContent.CrossSellCard) && (newItem instanceof CardContent.CrossSellCard)) {
                    return Intrinsics.areEqual(newItem, oldItem);
                } else if ((oldItem instanceof CardContent.CrossSellDisclaimerCard) && (newItem instanceof CardContent.CrossSellDisclaimerCard)) {
                    return Intrinsics.areEqual(newItem, oldItem);
                } else if ((oldItem instanceof CardContent.UpSellCard) && (newItem instanceof CardContent.UpSellCard)) {
                    return Intrinsics.areEqual(newItem, oldItem);
                } else if ((oldItem instanceof BasicSingleCta) && (newItem instanceof BasicSingleCta)) {
                    return Intrinsics.areEqual(oldItem, newItem);
                } else if ((oldItem instanceof CardContent.NotificationCard) && (newItem instanceof CardContent.NotificationCard)) {
                    return Intrinsics.areEqual(newItem, oldItem);
                } else if ((oldItem instanceof BasicSmall) && (newItem instanceof BasicSmall)) {
                    return Intrinsics.areEqual(oldItem, newItem);
                } else {
                    return false;
                }
            }
            // Registration items are identified by subtype alone, so full equality here decides
            // whether a LoginItem, CardState or QuickAccessItem row is rebound.
            case 2: {
                RegistrationItem oldItem = (RegistrationItem) obj;
                RegistrationItem newItem = (RegistrationItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                if ((oldItem instanceof RegistrationItem.LoginItem) && (newItem instanceof RegistrationItem.LoginItem)) {
                    return Intrinsics.areEqual(oldItem, newItem);
                }
                if ((oldItem instanceof RegistrationItem.CardState) && (newItem instanceof RegistrationItem.CardState)) {
                    return Intrinsics.areEqual(oldItem, newItem);
                }
                // Negated test: false unless both are QuickAccessItem, which also covers mixed
                // pairs such as a LoginItem against a CardState.
                if (!(oldItem instanceof RegistrationItem.QuickAccessItem) || !(newItem instanceof RegistrationItem.QuickAccessItem)) {
                    return false;
                }
                return Intrinsics.areEqual(oldItem, newItem);
            }
            // Only ImageTextModel pairs count; two items of any other subtype, even of the same
            // one, report changed content here and a different item in areItemsTheSame.
            case 3: {
                AchievementsListItem oldItem = (AchievementsListItem) obj;
                AchievementsListItem newItem = (AchievementsListItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                if (!(oldItem instanceof AchievementsListItem.ImageTextModel) || !(newItem instanceof AchievementsListItem.ImageTextModel)) {
                    return false;
                }
                return Intrinsics.areEqual(oldItem, newItem);
            }
            default: {
                InsuredListItem oldItem = (InsuredListItem) obj;
                InsuredListItem newItem = (InsuredListItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Only the selected flag is compared; e.g. old selected false and new selected
                // true give differing getSelected values, so this returns false and the row
                // rebinds.
                if (!(oldItem instanceof InsuredListItem.InsuredItem) || !(newItem instanceof InsuredListItem.InsuredItem) || ((InsuredListItem.InsuredItem) oldItem).getSelected() != ((InsuredListItem.InsuredItem) newItem).getSelected()) {
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * DiffUtil calls this first for candidate pairs; false makes the old entry count as removed
     * and the new one as inserted, true lets it move or update and then consults
     * areContentsTheSame.
     */
    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        switch (this.viewType) {
            // Section identity uses the header-and-items test again, so adding or editing any row
            // makes the whole section count as a new item.
            case 0: {
                TableSectionItem oldItem = (TableSectionItem) obj;
                TableSectionItem newItem = (TableSectionItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                if (Intrinsics.areEqual(oldItem.header, newItem.header) && Intrinsics.areEqual(oldItem.items, newItem.items)) {
                    return true;
                }
                return false;
            }
            case 1: {
                CardContent oldItem = (CardContent) obj;
                CardContent newItem = (CardContent) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                // Any two Header cards are the same item regardless of their fields; their content
                // is then compared in full.
                if ((oldItem instanceof CardContent.Header) && (newItem instanceof CardContent.Header)) {
                    return true;
                } else if ((oldItem instanceof Link) && (newItem instanceof Link)) {
                    // Links are keyed by titleRes compared with ==, so two links with the same
                    // title resource value are one item even if other fields differ.
                    return ((Link) oldItem).titleRes == ((Link) newItem).titleRes;
                } else if (((oldItem instanceof CardContent.ESignCard) && (newItem instanceof CardContent.ESignCard))
                        || ((oldItem instanceof CardContent.DocusignCard) && (newItem instanceof CardContent.DocusignCard))) {
                    // ESignCard pairs and DocusignCard pairs each match by subtype alone; a mixed
                    // ESignCard and DocusignCard pair does not match here.
                    return true;
                } else if ((oldItem instanceof CardContent.ClaimCard) && (newItem instanceof CardContent.ClaimCard)) {
                    // Claim cards are keyed by claimNumber; e.g. old and new cards both numbered
                    // "A1" are one item, and any other change shows as a rebind rather than a
                    // remove and insert.
                    return Intrinsics.areEqual(((CardContent.ClaimCard) oldItem).claimNumber, ((CardContent.ClaimCard) newItem).claimNumber);
                } else if ((oldItem instanceof CardContent.BillingNumberCard) && (newItem instanceof CardContent.BillingNumberCard)) {
                    // Billing cards are keyed by the title of their header; header is dereferenced
                    // directly, so a null header throws NullPointerException.
                    return Intrinsics.areEqual(((CardContent.BillingNumberCard) oldItem).header.title, ((CardContent.BillingNumberCard) newItem).header.title);
                } else if ((oldItem instanceof CardContent.LiveContentCard) && (newItem instanceof CardContent.LiveContentCard)) {
                    // Live content cards need both headingTitle and description equal; changing
                    // either text turns the card into a removal plus an insertion.
                    return Intrinsics.areEqual(((CardContent.LiveContentCard) oldItem).headingTitle, ((CardContent.LiveContentCard) newItem).headingTitle) && Intrinsics.areEqual(((CardContent.LiveContentCard) oldItem).description, ((CardContent.LiveContentCard) newItem).description);
                } else if ((oldItem instanceof CardContent.BrideTiaCard) && (newItem instanceof CardContent.BrideTiaCard)) {
                    // BrideTia cards are keyed by badgeInfo.number compared with ==, read through
                    // badgeInfo, which must not be null.
                    return ((CardContent.BrideTiaCard) oldItem).badgeInfo.number == ((CardContent.BrideTiaCard) newItem).badgeInfo.number;
                } else if ((oldItem instanceof CardContent.PolicyMismatchCard) && (newItem instanceof CardContent.PolicyMismatchCard)) {
                    return Intrinsics.areEqual(((CardContent.PolicyMismatchCard) oldItem).header.title, ((CardContent.PolicyMismatchCard) newItem).header.title) && Intrinsics.areEqual(((CardContent.PolicyMismatchCard) oldItem).description, ((CardContent.PolicyMismatchCard) newItem).description);
                } else if ((oldItem instanceof CardContent.CrossSellCard) && (newItem instanceof CardContent.CrossSellCard)) {
                    // Cross-sell cards need the same headerIcon by == plus equal text and
                    // buttonText; the && chain stops at the first difference.
                    return ((CardContent.CrossSellCard) oldItem).headerIcon == ((CardContent.CrossSellCard) newItem).headerIcon && Intrinsics.areEqual(((CardContent.CrossSellCard) oldItem).text, ((CardContent.CrossSellCard) newItem).text) && Intrinsics.areEqual(((CardContent.CrossSellCard) oldItem).buttonText, ((CardContent.CrossSellCard) newItem).buttonText);
                } else if ((oldItem instanceof CardContent.CrossSellDisclaimerCard) && (newItem instanceof CardContent.CrossSellDisclaimerCard)) {
                    return Intrinsics.areEqual(((CardContent.CrossSellDisclaimerCard) oldItem).disclaimer, ((CardContent.CrossSellDisclaimerCard) newItem).disclaimer);
                } else if ((oldItem instanceof CardContent.UpSellCard) && (newItem instanceof CardContent.UpSellCard)) {
                    return Intrinsics.areEqual(((CardContent.UpSellCard) oldItem).headingTitle, ((CardContent.UpSellCard) newItem).headingTitle);
                } else if ((oldItem instanceof BasicSingleCta) && (newItem instanceof BasicSingleCta)) {
                    return Intrinsics.areEqual(((BasicSingleCta) oldItem).title, ((BasicSingleCta) newItem).title);
                } else if ((oldItem instanceof CardContent.NotificationCard) && (newItem instanceof CardContent.NotificationCard)) {
                    return Intrinsics.areEqual(((CardContent.NotificationCard) oldItem).titleText, ((CardContent.NotificationCard) newItem).titleText) && Intrinsics.areEqual(((CardContent.NotificationCard) oldItem).bodyText, ((CardContent.NotificationCard) newItem).bodyText);
                } else if ((oldItem instanceof BasicSmall) && (newItem instanceof BasicSmall)) {
                    return Intrinsics.areEqual(((BasicSmall) oldItem).title, ((BasicSmall) newItem).title);
                }
                // Different subtypes, or a subtype not named in this chain, never share identity,
                // so changing a row from one card type to another is a remove plus an insert.
                return false;
            }
            // Registration items are identified by subtype only; differences in their fields are
            // left to areContentsTheSame.
            case 2: {
                RegistrationItem oldItem = (RegistrationItem) obj;
                RegistrationItem newItem = (RegistrationItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                if ((oldItem instanceof RegistrationItem.LoginItem) && (newItem instanceof RegistrationItem.LoginItem)) {
                    return true;
                }
                if ((oldItem instanceof RegistrationItem.CardState) && (newItem instanceof RegistrationItem.CardState)) {
                    return true;
                }
                if (!(oldItem instanceof RegistrationItem.QuickAccessItem) || !(newItem instanceof RegistrationItem.QuickAccessItem)) {
                    return false;
                }
                return true;
            }
            // Any two ImageTextModel entries are the same item; other subtypes never match, even
            // with their own kind.
            case 3: {
                AchievementsListItem oldItem = (AchievementsListItem) obj;
                AchievementsListItem newItem = (AchievementsListItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                if (!(oldItem instanceof AchievementsListItem.ImageTextModel) || !(newItem instanceof AchievementsListItem.ImageTextModel)) {
                    return false;
                }
                return true;
            }
            default: {
                InsuredListItem oldItem = (InsuredListItem) obj;
                InsuredListItem newItem = (InsuredListItem) obj2;
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                if (!(oldItem instanceof InsuredListItem.InsuredItem) || !(newItem instanceof InsuredListItem.InsuredItem)) {
                    return false;
                }
                // Insured items are keyed by getOperatorId through null-safe equality, so two
                // items with null operator ids also count as the same item.
                return Intrinsics.areEqual(((InsuredListItem.InsuredItem) oldItem).getOperatorId(), ((InsuredListItem.InsuredItem) newItem).getOperatorId());
            }
        }
    }
}
