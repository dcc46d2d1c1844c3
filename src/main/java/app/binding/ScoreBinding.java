/*
 * Binds a driver ranking list item to a row with an icon area, an icon, a name text and a body
 * text. Bit 1 marks a new model and bit 2 a full refresh. executeBindings takes and clears those
 * bits under the lock and, when either is set, rereads every model value and applies it. The icon
 * area's visibility follows the model's divider flag, and the body text's visibility follows
 * whether a text resource id is present.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.binding.adapters.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.dashboard.actions.DashboardItem;

public class ScoreBinding extends IconTextLayoutBinding {

    public long mDirtyFlags = -1L;

    public ScoreBinding(DataBindingComponent data, View view) {
        // There are five views, none from included layouts and none mapped only by id.
        this(data, view, mapBindings(data, view, 5, null, null));
    }

    private ScoreBinding(DataBindingComponent data, View view, Object[] argv) {
        super(data, view, 0, (View) argv[1], (AppCompatImageView) argv[2], (MaterialTextView) argv[3], (MaterialTextView) argv[4]);

        ((ConstraintLayout) argv[0]).setTag(null);
        this.iconRoot.setTag(null);
        this.icon.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        boolean showDivider = false;
        int iconRootVisibility = 0;
        int bodyTextVisibility = 0;
        int colorResId = 0;
        int iconResId = 0;

        String title = null;

        DashboardItem.DriverRankingListItem model = this.mViewModel;
        Integer stringResId = null;

        // Without a model, showDivider is false and stringResId is null, so the icon area and body
        // text are both hidden (8, View.GONE).
        if ((dirtyFlags & 3) != 0) {
            if (model != null) {
                title = model.getDriverName();
                colorResId = model.getDriverNameColor();
                iconResId = model.getIcon();
                showDivider = model.getShowDivider();
                stringResId = model.getText();
            }

            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= showDivider ? 32 : 16;
            }

            boolean hasBodyText = (stringResId != null);
            // For example, showDivider true gives 0 (View.VISIBLE) for the icon area and false
            // gives 8 (View.GONE).
            iconRootVisibility = showDivider ? 0 : 8;

            if ((dirtyFlags & 3) != 0) {
                dirtyFlags |= hasBodyText ? 8 : 4;
            }

            // A non-null resource id shows the body text (0); null hides it (8).
            bodyTextVisibility = hasBodyText ? 0 : 8;
        }

        if ((dirtyFlags & 3) != 0) {
            this.iconRoot.setVisibility(iconRootVisibility);
            ViewBindingAdapters.setImageResource(this.icon, iconResId);
            TextViewBindingAdapter.setText(this.titleText, title);
            ViewBindingAdapters.setTextColor(this.titleText, colorResId);
            // The Integer is passed on as is, including null when there is no text.
            ViewBindingAdapters.setTextResource(this.bodyText, stringResId);
            this.bodyText.setVisibility(bodyTextVisibility);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 passes mask 3, so the constructor's call applies the defaults before any model
            // is set.
            this.mDirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered as a local field, so no change is reported.
        return false;
    }

    @Override
    public void setViewModel(DashboardItem.DriverRankingListItem value) {
        this.mViewModel = value;

        synchronized (this) {
            // Bit 1 rereads every model value on the next pass. 67 is the property id reported to
            // observers.
            this.mDirtyFlags |= 1;
        }

        this.notifyPropertyChanged(67);
        this.requestRebind();
    }
}
