/*
 * Click callback taking one MenuElement and reporting it through AboutViewModel.trackClick; the
 * result is always Unit.
 */
package about;

import app.tracking2.MenuElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AboutClickLambdaTwo extends Lambda<Unit> implements Function1<MenuElement, Unit> {
    public final AboutViewModel viewModel;

    public AboutClickLambdaTwo(AboutViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public Unit invoke(MenuElement it) {
        // Rejects a null element before tracking.
        Intrinsics.checkNotNullParameter(it, "it");
        AboutViewModel.trackClick(viewModel, it);
        return Unit.INSTANCE;
    }
}
