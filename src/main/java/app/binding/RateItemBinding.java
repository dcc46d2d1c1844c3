/*
 * Binds a permission-list card model to a card with an icon, a title and a subtitle, colouring and
 * showing the texts according to whether the item passed. Bit 1 marks a new model and bit 2 a full
 * refresh from invalidateAll. executeBindings takes and clears those bits under the lock. The
 * card's click listener is attached only on the full refresh and leads to onViewClicked, which
 * runs the model's click callback.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.binding.adapters.ClickBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import permissionlist.PermissionListItem;
import ui.listeners.ClickHandler;

public class RateItemBinding extends CardLayoutBinding implements ClickHandler.ClickTarget {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The two dividers and the chevron carry ids but no expressions; they are only looked up
        // and handed to the superclass.
        sViewsWithIds.put(R.id.topDividerView, 4);
        sViewsWithIds.put(R.id.chevronImageView, 5);
        sViewsWithIds.put(R.id.bottomDividerView, 6);
    }

    public final View.OnClickListener clickListener;
    public long mDirtyFlags = -1L;

    public RateItemBinding(DataBindingComponent data, View view) {
        this(data, view, mapBindings(data, view, 7, null, sViewsWithIds));
    }

    private RateItemBinding(DataBindingComponent data, View view, Object[] ids) {
        super(data, view, 0,
            (View) ids[6],
            (ImageView) ids[5],
            (ImageView) ids[1],
            (MaterialTextView) ids[3],
            (MaterialTextView) ids[2],
            (MaterialCardView) ids[0],
            (View) ids[4]);

        this.image.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.card.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // onViewClicked does not read the id 1, so every click through this listener runs the
        // model's callback.
        this.clickListener = new ClickHandler(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onViewClicked(int type, View value) {
        // The model is read at click time; a missing model or callback makes the click do nothing.
        PermissionListItem.CardViewModel val = this.mViewModel;

        if (val != null) {
            Function0<Unit> callback = val.getOnClick();

            if (callback != null) {
                callback.invoke();
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        boolean didPass = false;
        boolean notPassed = false;

        String text = null;

        int titleColor = 0;
        int subtitleColor = 0;

        int icon = 0;
        int subTitleText = 0;

        PermissionListItem.CardViewModel viewModel = this.mViewModel;
        String importance = null;

        // Mask 3 is a new model or a full refresh. Without a model, passed stays false, so the
        // item is shown as not passed with a null importance.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                importance = viewModel.getImportance();
                didPass = viewModel.getPassed();
                icon = viewModel.getIconResId();
                subTitleText = viewModel.getTextResId();
            }

            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= didPass ? 8 : 4;
                dirtyFlags |= didPass ? 32 : 16;
            }

            // The importance is formatted into the rt_importance_tag string using the title view's
            // resources.
            text = this.titleText.getResources().getString(R.string.rt_importance_tag, importance);
            // When passed is true, the texts are darkGray and hidden; when it is false, they are
            // errorAlertBorder and shown. The darkGray colour therefore applies only while the
            // texts are hidden.
            notPassed = !didPass;
            titleColor = didPass ?
                ViewDataBinding.getColorFromResource(this.titleText, R.color.darkGray) :
                ViewDataBinding.getColorFromResource(this.titleText, R.color.errorAlertBorder);
            subtitleColor = didPass ?
                ViewDataBinding.getColorFromResource(this.subtitleText, R.color.darkGray) :
                ViewDataBinding.getColorFromResource(this.subtitleText, R.color.errorAlertBorder);
        }

        if ((dirtyFlags & 3) != 0) {
            this.image.setImageResource(icon);
            this.titleText.setTextColor(titleColor);
            ViewBindingAdapters.setVisible(this.titleText, notPassed);
            TextViewBindingAdapter.setText(this.titleText, text);
            // The subtitle is set from the model's string resource id, not from a formatted
            // string.
            this.subtitleText.setText(subTitleText);
            ViewBindingAdapters.setVisible(this.subtitleText, notPassed);
            this.subtitleText.setTextColor(subtitleColor);
        }

        // Only invalidateAll sets bit 2, so the listener is attached once and model changes leave
        // it in place.
        if ((dirtyFlags & 2) != 0) {
            ClickBindingAdapter.setClickListener(this.card, this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no child bindings, this binding's own flags are the only pending state.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as a local field, so this returns false.
        return false;
    }

    @Override
    public void setViewModel(PermissionListItem.CardViewModel value) {
        this.mViewModel = value;

        synchronized (this) {
            // Bit 1 rereads every model value on the next pass. 58 is the property id reported to
            // observers.
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(58);
        this.requestRebind();
    }
}
