/*
 * Bridges a menu click into analytics: each MenuElement passed in goes to
 * AboutViewModel.trackClick, which records it for the login menu screen, and Unit is returned for
 * Kotlin callers.
 */
package about;

import app.tracking2.MenuElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AboutClickLambda extends Lambda<Unit> implements Function1<MenuElement, Unit> {
    public final AboutViewModel viewModel;

    public AboutClickLambda(AboutViewModel aboutViewModel) {
        super(1);
        this.viewModel = aboutViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(MenuElement element) {
        // A null element fails here, before anything is tracked.
        Intrinsics.checkNotNullParameter(element, "it");
        AboutViewModel.trackClick(this.viewModel, element);
        return Unit.INSTANCE;
    }
}
