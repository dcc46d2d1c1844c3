/*
 * Sends a link string to AboutViewModel.openLink, which starts the work through
 * AboutTasks.launchOpenLink; the returned Job is dropped and Unit is returned.
 */
package about;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AboutLinkLambda extends Lambda<Unit> implements Function1<String, Unit> {
    public final AboutViewModel viewModel;

    public AboutLinkLambda(AboutViewModel aboutViewModel) {
        super(1);
        this.viewModel = aboutViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(String str) {
        // A null link throws before any job is launched.
        Intrinsics.checkNotNullParameter(str, "it");
        AboutViewModel.openLink(this.viewModel, str);
        return Unit.INSTANCE;
    }
}
