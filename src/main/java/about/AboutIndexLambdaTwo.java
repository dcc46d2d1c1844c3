/*
 * Maps an integer id to a string using the view model's getString lookup.
 */
package about;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AboutIndexLambdaTwo extends Lambda<String> implements Function1<Integer, String> {
    public final AboutViewModel viewModel;

    public AboutIndexLambdaTwo(AboutViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public String invoke(Integer num) {
        // Unboxing a null Integer here throws NullPointerException.
        return viewModel.getString(num.intValue());
    }
}
