/*
 * Binds a home header card item to its inflated layout. The constructor maps the layout's views
 * into an indexed array, passes them to the base class, tags the views and creates four click
 * listeners that each carry a fixed source id. Pending work is a bitmask guarded by a lock on the
 * binding: setItem adds bit 1 and invalidateAll sets bit 2. executeBindings takes and clears that
 * mask, reattaching listeners on bit 2 and refreshing the icon, label, close button and
 * font-styled welcome text on either bit. Clicks return through onViewClicked, which runs the
 * matching button action of the current item.
 */
package app.binding

import app.binding.adapters.ClickBindingAdapter
import app.binding.adapters.ViewBindingAdapters
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TypefaceSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.cards.CardContent
import app.spans.CustomTypefaceSpan
import app.spans.MultipleFontText
import ui.listeners.ClickHandler
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textview.MaterialTextView
import com.solvobex.pm.internet.mobile.android.libertymutual.R

/**
 * Slot 0 of the bindings array is the root ConstraintLayout, and slots 8 to 12 are the views
 * listed in sViewsWithIds.
 */
open class ListItemHeaderHomeBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : CardGridBinding(
    bindingComponent,
    root,
    0,
    bindings[2] as ImageButton?,
    bindings[5] as CardView?,
    bindings[7] as ImageView?,
    bindings[6] as TextView?,
    bindings[12] as Guideline?,
    bindings[8] as ImageView?,
    bindings[4] as CardView?,
    bindings[10] as ImageView?,
    bindings[9] as TextView?,
    bindings[1] as ImageButton?,
    bindings[11] as Guideline?,
    bindings[3] as MaterialTextView?,
), ClickHandler.ClickTarget {

    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll in the init block sets it to 2.
     * Bit 1 means a new item and bit 2 means a full rebind.
     */
    @JvmField
    var mDirtyFlags = -1L

    @JvmField
    val closeClickListener: View.OnClickListener

    @JvmField
    val firstCardClickListener: View.OnClickListener

    @JvmField
    val secondCardClickListener: View.OnClickListener

    @JvmField
    val headerClickListener: View.OnClickListener

    /**
     * Asks mapBindings for 13 slots, matching the highest index, 12, that the primary constructor
     * reads.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds),
    )

    init {
        closeButton.setTag(null)
        firstCard.setTag(null)
        firstIcon.setTag(null)
        firstLabel.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        secondCard.setTag(null)
        menuButton.setTag(null)
        footerText.setTag(null)
        // Lets the binding be looked up later from its root view.
        root.setTag(R.id.dataBinding, this)
        // The second argument is the source id that onViewClicked switches on: 1 for the menu
        // button, 2 for close, 3 for the second card and 4 for the first card.
        closeClickListener = ClickHandler(this, 2)
        firstCardClickListener = ClickHandler(this, 4)
        secondCardClickListener = ClickHandler(this, 3)
        headerClickListener = ClickHandler(this, 1)
        // Schedules the first bind, which attaches the listeners and fills the item views.
        invalidateAll()
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Overwriting the mask drops bit 1, but the item views still refresh because
            // executeBindings checks mask 3.
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun setItem(item: CardContent.Header?) {
        this.item = item
        // Takes the same lock as executeBindings and hasPendingBindings, so a flag set here is not
        // lost when the mask is cleared.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(35)
        requestRebind()
    }

    /**
     * For example, tapping the second card arrives as id 3 and runs roadsideButton's onClick. A
     * null item, button or onClick does nothing.
     */
    final override fun onViewClicked(sourceId: Int, callbackArg: View?) {
        when (sourceId) {
            1 -> item?.settingsButton?.onClick?.invoke()
            2 -> {
                // the close button has no bound action
            }
            3 -> item?.roadsideButton?.onClick?.invoke()
            4 -> item?.documentsButton?.onClick?.invoke()
        }
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // Taking a snapshot and clearing the mask means any change made during this pass marks the
        // next pass as dirty.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item = item
        // After setItem alone the mask is 1, so this is 1; after invalidateAll it is 2, so this is
        // 2. Both values enter the branch below.
        val itemDirtyFlags = dirtyFlags and 3L
        var documentsButton: CardContent.Header.DocumentsButton? = null
        var welcomeMessage: MultipleFontText?
        var documentsButtonIconRes: Int
        var documentsButtonTextRes: Int
        var closeButtonVisibility: Int
        if (itemDirtyFlags != 0L) {
            if (item != null) {
                documentsButton = item.documentsButton
                welcomeMessage = item.welcomeMessage
            } else {
                welcomeMessage = null
            }
            if (itemDirtyFlags != 0L) {
                dirtyFlags = dirtyFlags or 4L
            }
            // Without a documents button, both resource ids fall back to 0.
            if (documentsButton != null) {
                documentsButtonIconRes = documentsButton.iconRes
                documentsButtonTextRes = documentsButton.textRes
            } else {
                documentsButtonIconRes = 0
                documentsButtonTextRes = 0
            }
            // the close button is hidden whenever the item bindings run
            closeButtonVisibility = View.GONE
        } else {
            welcomeMessage = null
            documentsButtonIconRes = 0
            documentsButtonTextRes = 0
            closeButtonVisibility = 0
        }
        // The listeners do not depend on the item, so they are reattached only on a full rebind.
        if ((dirtyFlags and 2L) != 0L) {
            ClickBindingAdapter.setOnClick(closeButton, closeClickListener)
            ClickBindingAdapter.setOnClick(firstCard, firstCardClickListener)
            ClickBindingAdapter.setOnClick(secondCard, secondCardClickListener)
            ClickBindingAdapter.setOnClick(menuButton, headerClickListener)
        }
        if ((dirtyFlags and 3L) != 0L) {
            closeButton.visibility = closeButtonVisibility
            ViewBindingAdapters.setImageRes(firstIcon, documentsButtonIconRes)
            firstLabel.setText(documentsButtonTextRes)

            // welcome text: formatted string resource with per-range fonts
            val multipleFontText = welcomeMessage!!
            val stringResource = multipleFontText.stringResource
            val context = footerText.context
            // The string resource's arguments are spread as format arguments.
            val text = context.getString(stringResource.stringRes, *stringResource.arguments.toTypedArray())
            val spannable = SpannableString(text)
            for (fontRange in multipleFontText.fontRanges) {
                val typeface = Typeface.create(
                    ResourcesCompat.getFont(footerText.context, fontRange.fontRes),
                    Typeface.NORMAL
                )
                // On API 28 and later the framework span accepts a Typeface; earlier versions use
                // CustomTypefaceSpan.
                val span: TypefaceSpan =
                    if (Build.VERSION.SDK_INT >= 28) TypefaceSpan(typeface) else CustomTypefaceSpan(typeface)
                // setSpan takes an exclusive end, so a range of 0..4 gives an end of 5. With
                // untilEnd set and 10 characters of text, the end is lastIndex, which is 9.
                val end = if (fontRange.untilEnd) text.lastIndex else fontRange.range.endInclusive + 1
                spannable.setSpan(span, fontRange.range.start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            footerText.setText(spannable)
        }
    }

    /**
     * Stays true from any setItem or invalidateAll until executeBindings clears the mask.
     */
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    /**
     * The binding observes no fields, so no field change ever triggers a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Gives the ids of the logo, roadside text, roadside image and guideline views their fixed
     * array slots for mapBindings.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.logoImageView, 8)
            sViewsWithIds.put(R.id.roadsideText, 9)
            sViewsWithIds.put(R.id.roadsideImage, 10)
            sViewsWithIds.put(R.id.verticalGuideline, 11)
            sViewsWithIds.put(R.id.horizontalGuideline, 12)
        }
    }
}
