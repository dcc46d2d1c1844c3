package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import ui.model.Header;

/**
 * Layout base of layout_native_header, the toolbar most screens include: header, next and close
 * buttons around the title, bound from a Header model (impl: HeaderActionsBinding).
 */
public abstract class ToolbarBinding extends ViewDataBinding {
    public final ImageButton headerButton;

    public final MaterialTextView titleText;

    public final ImageButton nextButton;

    public final ImageButton closeButton;

    public Header model;

    public ToolbarBinding(Object component, View root, int localFieldCount, ImageButton headerButton,
            MaterialTextView titleText, ImageButton nextButton, ImageButton closeButton) {
        super(component, root, localFieldCount);
        this.headerButton = headerButton;
        this.titleText = titleText;
        this.nextButton = nextButton;
        this.closeButton = closeButton;
    }

    public abstract void setToolbarModel(Header model);
}
