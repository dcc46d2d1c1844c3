/*
 * Binds a menu button model onto a card with a leading icon and a text label, and turns taps on
 * the card into the model's click callback. setViewModel and invalidateAll record pending work as
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock, reads the model once, and writes only the view groups whose bits are set.
 * Bit 0x1 marks a new model and bit 0x2 marks a full refresh, which includes the click listener
 * wiring. Taps arrive through a ClickHandler, which calls onViewClicked.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.adapters.ClickBindingAdapter;
import kotlin.jvm.functions.Function0;
import app.binding.adapters.ViewBindingAdapters;
import app.menu.MenuItem2;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import ui.listeners.ClickHandler;

public class ChevronBinding extends IconCardBinding implements ClickHandler.ClickTarget {

    /**
     * Maps the chevron image's id to slot 3, so mapBindings puts that view at views[3] even though
     * it carries no binding expression.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.chevronImageView, 3);
    }
    // listeners
    public final View.OnClickListener toggleClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports work even before the constructor's
     * invalidateAll. After that it holds only pending-change bits, and every read and write is
     * guarded by synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public ChevronBinding(DataBindingComponent bindingComponent, View root) {
        // Collects 4 views into an array indexed by their layout tags or by VIEWS_WITH_IDS. The
        // count must be one more than the highest slot used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
                VIEWS_WITH_IDS));
    }
    /**
     * Casts each slot to the type the parent binding expects: slot 3 is the chevron, slot 1 the
     * leading icon, slot 0 the layout and slot 2 the text.
     */
    private ChevronBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0
                , (ImageView) views[3]
                , (ImageView) views[1]
                , (ConstraintLayout) views[0]
                , (MaterialTextView) views[2]
        );
        // Clears the binding tags the inflated views carried. The root instead stores this binding
        // under R.id.dataBinding, so the binding can be found again from the view.
        this.leadingIcon.setTag(null);
        this.cardText.setTag(null);
        this.cardLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        toggleClickListener = new ClickHandler(this, 1);
        // Leaves only bit 0x2 set, so the first pass installs the click listener and also reads
        // the model, which may still be null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the bits rather than OR-ing them in. The view block tests mask 0x3, which
            // contains 0x2, so this single bit refreshes the text, the icon and the listener.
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
        // No observable fields are registered (local field count 0), so no field change ever needs
        // handling.
        return false;
    }

    @Override
    public void setViewModel(MenuItem2.Button ViewModel) {
        // Only stores the model and marks bit 0x1. The views change on the next executeBindings,
        // not here.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners using the library-assigned id for this variable.
        notifyPropertyChanged(12);
        requestRebind();
    }


    /**
     * Copies the model into a local once, so a concurrent setViewModel cannot swap it between the
     * null check and the call. A tap with no model, or with a null onClick, does nothing.
     */
    private final void toggleClick(int eventTapType, View view) {
        // localize variables for thread safety
        // viewModel
        MenuItem2.Button viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // viewModel.onClick != null
            boolean viewModelOnClickJavaLangObjectNull = false;

            // viewModel.onClick
            Function0 viewModelOnClick = (viewModel.getOnClick());



            viewModelOnClickJavaLangObjectNull = ((viewModelOnClick) != (null));
            if (viewModelOnClickJavaLangObjectNull) {


                // viewModel.onClick.invoke
                viewModelOnClick.invoke();
            }
        }
    }
    @Override
    public void executeBindings() {
        // Copies and clears the flags in one locked step, so a change made while this pass runs
        // stays pending for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // field viewModel.title
        String viewModelTitle = null;
        // field viewModel.icon
        Integer viewModelIcon = null;
        // field viewModel
        MenuItem2.Button viewModel = this.viewModel;
        int leadingIconVISIBLEGONE = 0;
        // field viewModel.icon != null
        boolean viewModelIconJavaLangObjectNull = false;


        // Mask 0x3 matches either a new model or a full refresh. With a null model, both the title
        // and the icon stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                // read viewModel.title
                viewModelTitle = ((viewModel != null) ? viewModel.getTitle() : null);
                // read viewModel.icon
                viewModelIcon = ((viewModel != null) ? viewModel.getIcon() : null);


                // read viewModel.icon != null
                viewModelIconJavaLangObjectNull = (viewModelIcon) != (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelIconJavaLangObjectNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read viewModel.icon != null ? View.VISIBLE : View.GONE
                leadingIconVISIBLEGONE = ((viewModelIconJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }
        // For example, a model whose icon is null hides the leading icon (GONE) and passes null to
        // setImageResource. A non-null icon makes it VISIBLE and passes its resource id.
        if ((dirtyFlags & 0x3L) != 0) {


            // read viewModel.icon != null ? View.VISIBLE : View.GONE
            this.leadingIcon.setVisibility(leadingIconVISIBLEGONE);

            // read viewModel.icon
            ViewBindingAdapters.setImageResource(this.leadingIcon, ((viewModelIcon)));
            // read viewModel.title
            TextViewBindingAdapter.setText(this.cardText, viewModelTitle);
        }
        // Only bit 0x2 attaches the listener, so setViewModel alone never re-registers it. The
        // listener reads the current model at tap time anyway.
        if ((dirtyFlags & 0x2L) != 0) {


            ClickBindingAdapter.setOnClickListener(this.cardLayout, toggleClickListener);
        }
    }
    /**
     * ClickHandler hands back the id 1 it was built with. This binding has a single handler, so
     * every tap goes to toggleClick.
     */
    @Override
    public final void onViewClicked(int eventTapType, android.view.View callbackArg_0) {
        this.toggleClick(eventTapType, callbackArg_0);
    }
}
