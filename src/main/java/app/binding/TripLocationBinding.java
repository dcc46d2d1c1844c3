/*
 * Shows one Trip as a card row of start date, start and end times and start and end locations,
 * together with a badge and an arrow image. Three setters feed it: setStatus (bit 1), setViewModel
 * (bit 2) and setEnabled (bit 4), while invalidateAll sets bit 8. executeBindings snapshots and
 * clears the mask, then recomputes and rewrites only the groups whose bits changed: trip texts on
 * 2 or 8, badge visibility on 4 or 8, and arrow start margin on 1 or 8. Empty location names are
 * replaced by a shared unavailable string from resources.
 */
package app.binding;

import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;

import app.transport.Trip;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TripLocationBinding extends CardBinding {
    /**
     * The divider and the to/from layout are found by id into slots 8 and 9; they are passed to
     * the super constructor, but executeBindings never writes to them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tripLayoutDividerView, 8);
        sViewsWithIds.put(R.id.tripToFromLayout, 9);
    }

    public long mDirtyFlags;

    public TripLocationBinding(DataBindingComponent bindingComponent, View view) {
        // Ten slots: 0 is the root, 1 to 7 the bound views and 8 and 9 the id-mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10,
                null, sViewsWithIds));
    }

    private TripLocationBinding(DataBindingComponent bindingComponent, View view,
                                Object[] bindings) {
        super(bindingComponent, view, 0
                , (ImageView) bindings[2]
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[6]
                , (MaterialTextView) bindings[7]
                , (View) bindings[8]
                , (ImageView) bindings[3]
                , (MaterialTextView) bindings[4]
                , (MaterialTextView) bindings[5]
                , (ConstraintLayout) bindings[9]
        );
        this.mDirtyFlags = -1L;
        this.badgeImage.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.arrowImage.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in every group mask (0xA, 0xC, 0x9), so a full rebind rewrites all three
            // groups.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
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
    public void setStatus(int status) {
        this.mStatus = status;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(39);
        this.requestRebind();
    }

    @Override
    public void setViewModel(Trip trip) {
        this.mTrip = trip;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(93);
        this.requestRebind();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(81);
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int status = this.mStatus;
        Trip trip = this.mTrip;
        Boolean enabled = this.mEnabled;
        // 0xA is bits 2 and 8: a new trip or a full rebind.
        long tripFlags = dirtyFlags & 0xAL;
        String longestLocationName;
        String startTimeString;
        String startLocationName;
        String endTimeString;
        String startDateString;
        boolean longestLocationAvailable;
        boolean startLocationAvailable;

        if (tripFlags != 0L) {
            if (trip != null) {
                longestLocationName = trip.endLocationName;
                startTimeString = trip.startTimeString;
                startLocationName = trip.startLocationName;
                endTimeString = trip.endTimeString;
                startDateString = trip.startDateString;
            } else {
                startDateString = null;
                startLocationName = null;
                endTimeString = null;
                longestLocationName = null;
                startTimeString = null;
            }
            // Only an empty string counts as unavailable; a null name stays available and is
            // written as null. Example: endLocationName "" shows the rt_trips_location_unavailable
            // text, while null is passed through as null.
            boolean longestLocationEmpty = longestLocationName != null ? longestLocationName.isEmpty() : false;
            boolean startLocationEmpty = startLocationName != null ? startLocationName.isEmpty() : false;
            longestLocationAvailable = !longestLocationEmpty;
            startLocationAvailable = !startLocationEmpty;

            // The bits OR-ed in here only mark the branch taken; later tests use the masks 0xA,
            // 0xC and 0x9 alone.
            if (tripFlags != 0L) {
                if (longestLocationAvailable) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xAL) != 0L) {
                if (startLocationAvailable) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            startDateString = null;
            startLocationName = null;
            endTimeString = null;
            longestLocationName = null;
            startTimeString = null;
            longestLocationAvailable = false;
            startLocationAvailable = false;
        }

        long enabledFlags = dirtyFlags & 0xCL;
        int badgeVisibility;
        if (enabledFlags != 0L) {
            // safeUnbox turns a null Boolean into false, so a badge whose enabled value was never
            // set stays GONE.
            boolean isEnabled = ViewDataBinding.safeUnbox(enabled);
            if (enabledFlags != 0L) {
                if (isEnabled) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            badgeVisibility = isEnabled ? View.VISIBLE : View.GONE;
        } else {
            badgeVisibility = 0;
        }
        long textFlags = 0xAL & dirtyFlags;
        if (textFlags != 0L) {
            // The replacement text is loaded through each target view's own resources.
            if (!longestLocationAvailable) {
                longestLocationName = subtitleText.getResources().getString(R.string.rt_trips_location_unavailable);
            }
            if (!startLocationAvailable) {
                startLocationName = valueText.getResources().getString(R.string.rt_trips_location_unavailable);
            }
        } else {
            // When the trip group is not dirty these names are cleared, but they are not written
            // in that case.
            startLocationName = null;
            longestLocationName = null;
        }
        if ((dirtyFlags & 0xCL) != 0L) {
            this.badgeImage.setVisibility(badgeVisibility);
        }
        // subtitleText gets the end location, valueText the start location, titleText the start
        // date, detailText the end time and labelText the start time.
        if (textFlags != 0L) {
            TextViewBindingAdapter.setText(this.titleText, startDateString);
            TextViewBindingAdapter.setText(this.subtitleText, longestLocationName);
            TextViewBindingAdapter.setText(this.detailText, endTimeString);
            TextViewBindingAdapter.setText(this.valueText, startLocationName);
            TextViewBindingAdapter.setText(this.labelText, startTimeString);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            // Uses the status value as the arrow's start margin, in dp
            ImageView view = this.arrowImage;
            // applyDimension multiplies by the display density and the cast truncates: status 16
            // at density 2.0 gives 32 pixels, and status 3 at density 1.5 gives 4 (from 4.5).
            int marginStart = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, status,
                    view.getContext().getResources().getDisplayMetrics());
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            ViewGroup.MarginLayoutParams params;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                params = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                params = null;
            }
            // If the arrow's layout params do not support margins, the status value has no effect.
            if (params != null) {
                params.setMarginStart(marginStart);
            }
        }
    }

}
