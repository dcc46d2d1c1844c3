/*
 * Binds a link entry to a card whose title, subtitle, button text and icon all come from integer
 * resource ids on the entry, and passes action-button clicks to the entry's onActionClicked
 * callback. Bit 0x1 marks a new entry and 0x2 a full rebind. Either bit reloads all four
 * resources, but only the full rebind attaches the click listener. The ids are read as plain
 * fields, so changes to the same entry appear only after setViewModel or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.cards.Link;
import app.graphql.adapter2.AppUtils2;
import app.binding.adapters.ClickBindingAdapter;
import ui.listeners.ClickHandler;

public class CardButtonBinding extends ButtonTextBinding implements ClickHandler.ClickTarget {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        // Gives the untagged bottom divider slot 5 so mapBindings can find it; it is only passed
        // on to the base class.
        viewIds.put(R.id.bottomDividerView, 5);
    }

    public final View.OnClickListener clickListener;

    public CardButtonBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    private CardButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (View) bindings[5], (ImageView) bindings[1], (AppCompatButton) bindings[4], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2]);
        this.iconImage.setTag(null);
        this.actionButton.setTag(null);
        // bindings[0] is the layout root
        ((MaterialCardView) bindings[0]).setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Id 1 is the only receiver, and onViewClicked ignores it.
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    public void setViewModel(Link ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding, then schedules executeBindings instead of
        // updating views right away.
        notifyPropertyChanged(18);
        requestRebind();
    }

    @Override
    public final void onViewClicked(int receiverId, View view) {
        final Link viewModel = mViewModel;
        final boolean viewModelBoolean = viewModel != null;
        // The callback is read at click time; a null entry or a null callback makes the tap do
        // nothing.
        final boolean viewModelOnActionClickedJavaLangObjectNull = viewModelBoolean ? viewModel.onActionClicked != null : false;

        if (viewModelOnActionClickedJavaLangObjectNull) {
        viewModel.onActionClicked.invoke();
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Link viewModel = mViewModel;
        long viewModelFlags = dirtyFlags & 0x3L;
        int viewModelIconId = 0;
        int viewModelSubtitleRes;
        int viewModelTitleRes;
        int viewModelButtonTextRes;

        // Ids are read only when the entry changed or a full rebind is pending and an entry
        // exists; otherwise every id stays 0.
        if (viewModelFlags != 0L && viewModel != null) {
            viewModelButtonTextRes = viewModel.buttonTextRes;
            viewModelSubtitleRes = viewModel.subtitleRes;
            viewModelTitleRes = viewModel.titleRes;
            viewModelIconId = viewModel.iconId;
        } else {
            viewModelButtonTextRes = 0;
            viewModelSubtitleRes = 0;
            viewModelTitleRes = 0;
        }

        if (viewModelFlags != 0L) {
            // The title and subtitle go through TextView.setText(int), which looks each id up in
            // the view's resources, while the button's id is handed to AppUtils2.setButtonTextRes.
            this.iconImage.setImageResource(viewModelIconId);
            AppUtils2.setButtonTextRes(this.actionButton, viewModelButtonTextRes);
            this.subtitleText.setText(viewModelSubtitleRes);
            this.titleText.setText(viewModelTitleRes);
        }
        if ((dirtyFlags & 0x2L) != 0L) {
            // setViewModel sets only 0x1, so the listener attached here survives entry changes.
            ClickBindingAdapter.setClickListener(this.actionButton, clickListener);
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

}
