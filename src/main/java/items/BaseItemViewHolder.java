/*
 * Abstract base for data-binding view holders whose bindData receives a PromptConfig.
 */
package items;

import androidx.databinding.ViewDataBinding;

import ui.adapter.BindingViewHolder;
import ui.model.PromptConfig;

public abstract class BaseItemViewHolder extends BindingViewHolder<PromptConfig> {
    public BaseItemViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding);
    }
}
