/*
 * Binds a dashboard header model to a layout with an avatar, three text views, a score indicator,
 * a close button and an included badge footer. Changes arrive as bits in dirtyFlags: 1 for the
 * footer, 2 for a new model and 4 for a full refresh. executeBindings swaps them for zero under
 * the lock and applies only the parts those bits cover. Three ClickHandler listeners are created
 * in the constructor and attached on the full refresh; each sends its id to onViewClicked, which
 * picks the matching callback from the current model. Whether a descriptive text exists decides
 * the avatar and description visibility and the container keyline.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import com.calnoto.bridetia.presentation.dashboard.views.RTTrendingScoreIndicator;

import app.binding.adapters.ClickBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.dashboard.actions.DashboardItem;
import ui.listeners.ClickHandler;
import ui.model.BadgeInfo;

public class DashboardHeaderBinding2 extends ProfileLayoutBinding implements ClickHandler.ClickTarget {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // There are twelve mapped views. View 1 includes the badge layout as view 9, which becomes
        // the footer binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(
                1,
                new String[]{"layout_all_button_badge"},
                new int[]{9},
                new int[]{R.layout.layout_all_button_badge}
        );
        // Views 10 and 11 carry ids but no expressions, so they are only looked up and passed to
        // the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logoImageView, 10);
        sViewsWithIds.put(R.id.dashboardHeaderTrendingScoreDisplay, 11);
    }

    public final RTTrendingScoreIndicator trendingScoreIndicator;
    public final ConstraintLayout containerLayout;
    public final View.OnClickListener scoreClickListener;
    public final View.OnClickListener badgeClickListener;
    public final View.OnClickListener headerClickListener;
    /**
     * This stays -1 until the constructor's invalidateAll replaces it with bit 4.
     */
    public long dirtyFlags = -1L;

    public DashboardHeaderBinding2(DataBindingComponent dataBindComp, View view) {
        this(dataBindComp, view, mapBindings(dataBindComp, view, 12, sIncludes, sViewsWithIds));
    }

    private DashboardHeaderBinding2(DataBindingComponent dataBindComp, View view, Object[] bindings) {

        super(
                dataBindComp,
                view,
                1,
                (ConstraintLayout) bindings[11],
                (AppCompatImageView) bindings[7],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[8],
                (AppCompatTextView) bindings[5],
                (ImageView) bindings[10],
                (ConstraintLayout) bindings[1],
                (ImageButton) bindings[2],
                (ItemBinding) bindings[9]);

        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.emailText.setTag(null);
        this.phoneText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Views 3 and 4 are kept in this class's own fields, not handed to the superclass.
        this.containerLayout = (ConstraintLayout) bindings[3];
        this.containerLayout.setTag(null);
        this.trendingScoreIndicator = (RTTrendingScoreIndicator) bindings[4];
        this.trendingScoreIndicator.setTag(null);
        this.contentLayout.setTag(null);
        this.closeButton.setTag(null);

        ViewDataBinding binder = this.footer;

        if (binder != null) {
            setContainedBinding(binder);
        }
        view.setTag(R.id.dataBinding, this);
        // Ids 1, 2 and 3 are the cases onViewClicked switches on. executeBindings wires them to
        // the footer, the close button and the avatar respectively.
        this.headerClickListener = new ClickHandler(this, 2);
        this.badgeClickListener = new ClickHandler(this, 1);
        this.scoreClickListener = new ClickHandler(this, 3);

        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops earlier bits. Bit 4 alone makes executeBindings
            // attach the listeners and, through mask 6, refresh every model value.
            this.dirtyFlags = 4L;
        }
        this.footer.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object object, int layoutId) {
        boolean isInvalidated = false;

        switch (id) {
            case 0: {
                // Only the footer is a local field (id 0). A field id other than 0 leaves the
                // flags untouched and returns false.
                ItemBinding binding = (ItemBinding) object;

                if (layoutId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                        isInvalidated = true;
                    }
                }
            }
            break;
        }

        return isInvalidated;
    }

    @Override
    public void setViewModel(DashboardItem.NextGenHeader header) {
        this.viewModel = header;

        synchronized (this) {
            // Bit 2 makes the next pass reread all model values. 35 is the property id reported to
            // observers of this binding.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(35);
        this.requestRebind();
    }

    @Override
    public final void onViewClicked(int id, View value) {
        Function0<Unit> action;

        // Each case rereads the model at click time and does nothing when the model or its
        // callback is null. An id with no case is ignored.
        switch (id) {
            case 1: {
                DashboardItem.NextGenHeader header = this.viewModel;

                if (header != null) {
                    // Id 1 comes from the footer root, so tapping the badge runs the trips
                    // callback.
                    action = header.getTripsButton();

                    if (action != null) {
                        action.invoke();
                    }
                }
            }
            break;
            case 2: {
                DashboardItem.NextGenHeader header = this.viewModel;

                if (header != null) {
                    // Id 2 comes from the close button and runs the settings callback.
                    action = header.getSettingsButton();

                    if (action != null) {
                        action.invoke();
                    }
                }
            }
            break;
            case 3: {
                DashboardItem.NextGenHeader header = this.viewModel;

                if (header != null) {
                    // Id 3 comes from the avatar and runs the info callback.
                    action = header.getInfoButton();

                    if (action != null) {
                        action.invoke();
                    }
                }
            }
            break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        BadgeInfo footerValue = null;
        Integer score = null;
        int visibility = 0;
        int scoreTextColor = 0;
        String scoreText = null;
        String nameText = null;
        String emailText = null;
        float keyline = 0;

        DashboardItem.NextGenHeader header = this.viewModel;

        // Mask 6 is a new model (2) or a full refresh (4). With no model every value keeps its
        // default, so texts are cleared and the descriptive text counts as missing.
        if ((dirtyFlags & 6) != 0) {
            if (header != null) {
                scoreText = header.getScoreText();
                footerValue = header.getBadgeInfo();
                nameText = header.getClassifierText();
                score = header.getScore();
                scoreTextColor = header.getScoreTextColor();
                emailText = header.getDescriptiveText();
            }

            // When getDescriptiveText() returns null, avatar and description get visibility 8
            // (View.GONE) and the keyline comes from keyline_all_24. When it returns any text,
            // both get 0 (View.VISIBLE) and keyline_all_0 is used.
            boolean olnyDescr = (emailText == null);

            if ((dirtyFlags & 6) != 0) {
                dirtyFlags |= olnyDescr ? 16 : 8;
                dirtyFlags |= olnyDescr ? 64 : 32;
            }

            visibility = olnyDescr ? 8 : 0;

            // getDimension reads the dimension from the container's resources and returns it in
            // pixels for the current display.
            Resources res = this.containerLayout.getResources();

            int dimenId = olnyDescr ? R.dimen.keyline_all_24 : R.dimen.keyline_all_0;

            keyline = res.getDimension(dimenId);
        }

        if ((dirtyFlags & 4) != 0) {
            // This runs only on a full refresh. The avatar triggers info, the close button
            // settings, and the footer root trips.
            ClickBindingAdapter.setClickListener(this.avatar, this.scoreClickListener);
            ClickBindingAdapter.setClickListener(this.closeButton, this.headerClickListener);
            ClickBindingAdapter.setClickListener(this.footer.getRoot(), this.badgeClickListener);
        }

        if ((dirtyFlags & 6) != 0) {

            // The avatar's visibility follows the description, not the score.
            this.avatar.setVisibility(visibility);

            TextViewBindingAdapter.setText(this.nameText, nameText);
            TextViewBindingAdapter.setText(this.emailText, emailText);

            this.emailText.setVisibility(visibility);

            // phoneText shows the score text in the model's colour. With no model the colour stays
            // 0, a fully transparent colour int.
            TextViewBindingAdapter.setText(this.phoneText, scoreText);
            this.phoneText.setTextColor(scoreTextColor);

            ViewBindingAdapters.setKeyline(this.containerLayout, keyline);

            this.trendingScoreIndicator.setScore(score);
            // The footer gets the badge info even when it is null, and its pending work is flushed
            // on every pass just below.
            this.footer.setViewModel(footerValue);
        }

        this.footer.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending footer work makes the whole header report pending work too.
        if (this.footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
