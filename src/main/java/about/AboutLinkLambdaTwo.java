/*
 * Takes a link string and hands it to AboutViewModel.openLink, which launches it through
 * AboutTasks; the Job is ignored.
 */
package about;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AboutLinkLambdaTwo extends Lambda<Unit> implements Function1<String, Unit> {
    public final AboutViewModel viewModel;

    public AboutLinkLambdaTwo(AboutViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(String str) {
        String it = str;
        // Throws on null before openLink is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        AboutViewModel.openLink(viewModel, it);
        return Unit.INSTANCE;
    }
}
