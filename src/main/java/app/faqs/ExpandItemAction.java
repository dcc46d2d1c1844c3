/*
 * Click handler for one FAQ question row. It toggles the row open or closed, and can first close
 * every other open row. It then logs an expand or collapse analytics event and posts an
 * UpdateItems command that lists only the rows whose state changed. It reads and mutates the items
 * list held by FaqsViewModel.
 */
package app.faqs;

import app.menu.MenuItem2;
import app.menu.UpdateItems;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.tracking2.ItemExpansionEvent;
import app.tracking2.FaqScreen;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class ExpandItemAction extends Lambda<Unit> implements Function2<MenuItem2.Expandable, Boolean, Unit> {
    public final FaqsViewModel viewModel;

    public ExpandItemAction(FaqsViewModel faqsViewModel) {
        super(2);
        this.viewModel = faqsViewModel;
    }

    @Override
    public Unit invoke(MenuItem2.Expandable expandable, Boolean bool) {
        MenuItem2.Expandable expandable2 = expandable;
        boolean booleanValue = bool.booleanValue();
        Intrinsics.checkNotNullParameter(expandable2, "expandable");
        ArrayList arrayList = new ArrayList();
        // When the flag is true, expansion is exclusive: with A open and B tapped, A is collapsed
        // and queued, then B opens, giving UpdateItems [A, B].
        if (booleanValue) {
            // Collapse every other expanded item first
            for (MenuItem2 menuItem2 : this.viewModel.items) {
                if (menuItem2 instanceof MenuItem2.Expandable) {
                    MenuItem2.Expandable expandable3 = (MenuItem2.Expandable) menuItem2;
                    if (expandable3.isExpanded()) {
                        expandable3.setExpanded(false);
                        arrayList.add(menuItem2);
                    }
                }
            }
        }
        expandable2.setExpanded(!expandable2.isExpanded());
        arrayList.add(expandable2);
        FaqsViewModel faqsViewModel = this.viewModel;
        boolean z = expandable2.isExpanded();
        Objects.requireNonNull(faqsViewModel);
        // The event reflects the state after the toggle, so opening a row logs ITEM_EXPANDED.
        ItemExpansionEvent event = z ? ItemExpansionEvent.ITEM_EXPANDED : ItemExpansionEvent.ITEM_COLLAPSED;
        faqsViewModel.analyticsRepo.trackCustomEvent(FaqScreen.FAQ, event);
        this.viewModel.commands.setValue(new UpdateItems(arrayList));
        return Unit.INSTANCE;
    }
}
