/*
 * Binds an expandable menu row: a title, a description that is shown only while expanded, and a
 * chevron icon whose drawable and accessibility label both follow the expanded state. setViewModel
 * marks bit 0x1 and invalidateAll marks 0x2. executeBindings consumes both under the lock and
 * derives every state-dependent value from a single isExpanded read. A tap on the contact layout
 * reaches toggleClick through a ClickHandler, and toggleClick asks the model's onExpandedChanged
 * callback to flip the state. No fields are observed, so a new isExpanded value shows only after
 * setViewModel or invalidateAll runs again.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ClickBindingAdapter;
import app.menu.MenuItem2;
import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import ui.listeners.ClickHandler;

public class ExpandableRowBinding extends ContactCardBinding implements ClickHandler.ClickTarget {

    // listeners
    public final View.OnClickListener toggleClickListener;
    public long mDirtyFlags = -1L;

    public ExpandableRowBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 5 views with no separate id table, so every bound view is found by its layout
        // tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null
        ));
    }
    /**
     * Slot mapping: views[3] is the chevron icon, views[4] the name text, views[1] the tappable
     * contact layout, views[0] the action layout and views[2] the phone text.
     */
    private ExpandableRowBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0
                , (ImageView) views[3]
                , (MaterialTextView) views[4]
                , (ConstraintLayout) views[1]
                , (ConstraintLayout) views[0]
                , (MaterialTextView) views[2]
        );
        this.contactIcon.setTag(null);
        this.contactName.setTag(null);
        this.contactLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.contactPhone.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so it can be looked up from the
        // inflated view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        toggleClickListener = new ClickHandler(this, 1);
        // Queues the first pass with only the refresh bit, which installs the click listener and
        // reads whatever model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Mask 0x3 used in executeBindings contains 0x2, so this one bit refreshes the texts,
            // the icon and the listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field count is 0, so no registrations exist and there are never field changes to
        // report.
        return false;
    }

    @Override
    public void setViewModel(MenuItem2.Expandable ViewModel) {
        // Only stores the model and marks bit 0x1. The views update on the next rebind.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners with the library-assigned id for the viewModel variable.
        notifyPropertyChanged(32);
        requestRebind();
    }


    /**
     * Reads the model into a local once, so the null check and the callback see the same object.
     * The callback receives the model and the negated current state: a collapsed row (isExpanded
     * false) calls invoke(viewModel, true). With no model or no callback, nothing happens.
     */
    private final void toggleClick(int eventTapType, View view) {
        // localize variables for thread safety
        // viewModel
        MenuItem2.Expandable viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.onExpandedChanged != null
            boolean viewModelOnExpandedChangedJavaLangObjectNull = false;



            viewModelOnExpandedChangedJavaLangObjectNull = (((viewModel.getOnExpandedChanged())) != (null));
            if (viewModelOnExpandedChangedJavaLangObjectNull) {


                // viewModel.onExpandedChanged.invoke(viewModel, !(viewModel.isExpanded))
                (viewModel.getOnExpandedChanged()).invoke(viewModel, !(viewModel.isExpanded()));
            }
        }
    }
    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock, so bits set during this pass survive for
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // field viewModel.description
        String viewModelDescription = null;
        // field viewModel
        MenuItem2.Expandable viewModel = this.viewModel;
        int contactNameVISIBLEGONE = 0;
        // field viewModel.isExpanded
        boolean viewModelIsExpanded = false;
        // field viewModel.title
        String viewModelTitle = null;
        Drawable contactIconDrawable = null;
        // field viewModel.isExpanded ? @string/content_description_collapse : @string/content_description_expand
        String contactIconContentDescription = null;


        // A null model yields null texts and isExpanded false. The row then renders collapsed:
        // chevron down, the expand label, and the description hidden.
        if ((dirtyFlags & 0x3L) != 0) {
                // read viewModel.description
                viewModelDescription = ((viewModel != null) ? viewModel.getDescription() : null);
                // read viewModel.isExpanded
                viewModelIsExpanded = ((viewModel != null) ? viewModel.isExpanded() : false);
                // read viewModel.title
                viewModelTitle = ((viewModel != null) ? viewModel.getTitle() : null);


                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIsExpanded) {
                            dirtyFlags |= 0x8L
                         |   0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L
                        |    0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIsExpanded) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.isExpanded ? @string/content_description_collapse : @string/content_description_expand
                contactIconContentDescription = ((viewModelIsExpanded) ? (contactIcon.getResources().getString(R.string.content_description_collapse)) : (contactIcon.getResources().getString(R.string.content_description_expand)));
                // read viewModel.isExpanded ? View.VISIBLE : View.GONE
                contactNameVISIBLEGONE = ((viewModelIsExpanded) ? (View.VISIBLE) : (View.GONE));


                // read viewModel.isExpanded ? chevron up : chevron down
                contactIconDrawable = ((viewModelIsExpanded) ? (AppCompatResources.getDrawable(contactIcon.getContext(), (R.drawable.menu_chevron_icon_up))) : (AppCompatResources.getDrawable(contactIcon.getContext(), (R.drawable.menu_chevron_icon_down))));
        }
        // The description is written to contactName and is visible only when expanded. The title
        // goes to contactPhone. The accessibility label is applied only when the getBuildSdkInt
        // check passes.
        if ((dirtyFlags & 0x3L) != 0) {


            if (getBuildSdkInt() >= 4) {
                this.contactIcon.setContentDescription(contactIconContentDescription);
            }
            // The drawable was resolved through AppCompatResources with the icon's own context, so
            // the up and down chevrons come from that context's resources.
            this.contactIcon.setImageDrawable(contactIconDrawable);
            // read viewModel.description
            TextViewBindingAdapter.setText(this.contactName, viewModelDescription);
            // read viewModel.isExpanded ? View.VISIBLE : View.GONE
            this.contactName.setVisibility(contactNameVISIBLEGONE);

            // read viewModel.title
            TextViewBindingAdapter.setText(this.contactPhone, viewModelTitle);
        }
        // The listener is installed only on a full refresh (bit 0x2). It reads the current model
        // at tap time, so later setViewModel calls need no reinstall.
        if ((dirtyFlags & 0x2L) != 0) {


            ClickBindingAdapter.setOnClickListener(this.contactLayout, toggleClickListener);
        }
    }
    /**
     * ClickHandler passes back the id 1 it was created with. This binding has one handler, so
     * every tap goes to toggleClick.
     */
    @Override
    public final void onViewClicked(int eventTapType, android.view.View callbackArg_0) {
        this.toggleClick(eventTapType, callbackArg_0);
    }
}
