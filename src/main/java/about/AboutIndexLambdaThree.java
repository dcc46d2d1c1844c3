/*
 * Resolves an integer resource id to its string by calling the view model's getString.
 */
package about;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AboutIndexLambdaThree extends Lambda<String> implements Function1<Integer, String> {
    public final AboutViewModel viewModel;

    public AboutIndexLambdaThree(AboutViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public String invoke(Integer num) {
        // Unboxing means a null id throws before getString.
        return viewModel.getString(num.intValue());
    }
}
