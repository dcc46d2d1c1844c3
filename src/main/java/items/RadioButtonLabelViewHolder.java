/*
 * Holds a radio button label binding and binds each PromptConfig by setting it as the layout's
 * view model.
 */
package items;

import app.binding.CheckableTextBinding;
import kotlin.jvm.internal.Intrinsics;
import ui.model.PromptConfig;

public final class RadioButtonLabelViewHolder extends BaseItemViewHolder {
    /**
     * Kept with its concrete type so setViewModel can be called without casting the base binding.
     */
    public final CheckableTextBinding radioBinding;

    public RadioButtonLabelViewHolder(CheckableTextBinding checkableTextBinding) {
        super(checkableTextBinding);
        this.radioBinding = checkableTextBinding;
    }

    @Override
    public void bindData(PromptConfig promptConfig) {
        Intrinsics.checkNotNullParameter(promptConfig, "item");
        this.radioBinding.setViewModel(promptConfig);
    }
}
