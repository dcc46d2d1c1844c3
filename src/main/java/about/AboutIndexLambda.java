/*
 * Turns a resource id into text through the view model's getString.
 */
package about;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AboutIndexLambda extends Lambda<String> implements Function1<Integer, String> {
    public final AboutViewModel viewModel;

    public AboutIndexLambda(AboutViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public String invoke(Integer num) {
        // A null Integer throws NullPointerException on unboxing.
        return viewModel.getString(num.intValue());
    }
}
