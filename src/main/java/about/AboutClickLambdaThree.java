/*
 * Function form of a menu click that forwards the element to AboutViewModel.trackClick for click
 * analytics and then returns Unit.
 */
package about;

import app.tracking2.MenuElement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AboutClickLambdaThree extends Lambda<Unit> implements Function1<MenuElement, Unit> {
    public final AboutViewModel viewModel;

    public AboutClickLambdaThree(AboutViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public Unit invoke(MenuElement it) {
        // A null element throws before trackClick runs.
        Intrinsics.checkNotNullParameter(it, "it");
        AboutViewModel.trackClick(viewModel, it);
        return Unit.INSTANCE;
    }
}
