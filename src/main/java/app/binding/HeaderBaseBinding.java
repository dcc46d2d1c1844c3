/*
 * Abstract data-binding base for a documents header layout. It keeps the included toolbar binding
 * and the action button from the views passed in, and the documents view model is set through the
 * abstract setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

import documents.DocumentsViewModel;

public abstract class HeaderBaseBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final ToolbarBinding nativeHeader;

    public final AppCompatButton actionButton;

    /**
     * Mutable, and of the type setViewModel accepts.
     */
    public DocumentsViewModel viewModel;

    public HeaderBaseBinding(Object obj, View view, int i, ImageView documentIcon, ToolbarBinding nativeHeader, AppCompatButton actionButton, MaterialTextView documentTitle) {
        super(obj, view, i);
        this.nativeHeader = nativeHeader;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(DocumentsViewModel documentsViewModel);
}
