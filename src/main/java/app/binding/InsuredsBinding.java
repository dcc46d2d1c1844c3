/*
 * Declares the insureds screen binding: a scroll container with a content layout, a toolbar
 * include, title, body and footer texts, a call support button and a RecyclerView, all driven by
 * an RTInsuredsViewModel. The constructor keeps the views the implementation binds. It accepts the
 * RecyclerView and screen header text arguments but does not store them.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bridetia.insureds.RTInsuredsViewModel;

import com.google.android.material.textview.MaterialTextView;

public abstract class InsuredsBinding extends ViewDataBinding {
    public static final int sNoId = 0;
    public final AppCompatButton callSupportButton;
    public final MaterialTextView bodyTextView;
    public final ConstraintLayout contentContainer;
    public final MaterialTextView footerTextView;
    public final ToolbarBinding headerInclude;
    public final NestedScrollView scrollContainer;
    public final MaterialTextView titleTextView;
    /**
     * Null until setViewModel is called. The implementation checks for null before each use, both
     * when binding and when handling clicks.
     */
    public RTInsuredsViewModel mViewModel;

    public InsuredsBinding(Object bindingComponent, View view, int localFieldCount, AppCompatButton callSupportButton, MaterialTextView titleTextView, ToolbarBinding headerInclude, RecyclerView insuredsRecyclerView, NestedScrollView scrollContainer, ConstraintLayout contentContainer, MaterialTextView bodyTextView, MaterialTextView screenHeaderTextView, MaterialTextView footerTextView) {
        super(bindingComponent, view, localFieldCount);
        this.callSupportButton = callSupportButton;
        this.titleTextView = titleTextView;
        this.headerInclude = headerInclude;
        this.scrollContainer = scrollContainer;
        this.contentContainer = contentContainer;
        this.bodyTextView = bodyTextView;
        this.footerTextView = footerTextView;
    }

    public abstract void setViewModel(RTInsuredsViewModel viewModel);
}
