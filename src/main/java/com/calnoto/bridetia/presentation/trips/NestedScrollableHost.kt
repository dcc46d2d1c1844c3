/*
 * Wraps one scrollable child inside a ViewPager2 and decides, for each drag, whether the child or
 * the pager ancestors should handle it. On touch down it records the start point and stops
 * ancestors from intercepting. On each move past the touch slop it compares movement along and
 * across the pager's axis. It lifts that block when the drag is perpendicular to the pager or the
 * child cannot scroll further that way. The host never intercepts by itself; it only switches its
 * ancestors' permission to intercept.
 */
package com.calnoto.bridetia.presentation.trips

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL

internal class NestedScrollableHost : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Movement below this system touch slop changes nothing, so small jitters keep the block
        // set on touch down.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    /**
     * Only the first child is checked for scrollability; with no child, moves along the pager axis
     * go to the pager.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null
    /**
     * Walks up the parent chain to the nearest ViewPager2 and yields null when there is none, in
     * which case touches get plain FrameLayout handling.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val parentViewPager =
            parentViewPager ?: return super.onInterceptTouchEvent(e)
        val orientation: Int = parentViewPager.orientation

        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            // Claiming the gesture at down stops the pager from stealing it before its direction
            // is known.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx: Float = e.x - initialX
            val dy: Float = e.y - initialY
            val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL

            // Movement along the pager's own axis counts half, so the child wins ambiguous gestures
            val scaledDx: Float = Math.abs(dx) * (if (isVpHorizontal) .5f else 1f)
            val scaledDy: Float = Math.abs(dy) * (if (isVpHorizontal) 1f else .5f)

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // True for a vertical drag in a horizontal pager, or a horizontal drag in a
                // vertical pager. For example, in a horizontal pager with dx=30 and dy=20,
                // scaledDx=15 and scaledDy=20, so the drag counts as perpendicular.
                if (isVpHorizontal == scaledDy > scaledDx) {
                    // Gesture is perpendicular to the pager, let the ancestors intercept it
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Negated because a finger moving right (dx>0) reveals content toward the
                    // start, so the child is asked about scrolling in direction -1.
                    val direction: Int = -Math.signum(if (isVpHorizontal) dx else dy).toInt()
                    val canChildScroll: Boolean = when (orientation) {
                        ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
                        ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
                        else -> throw IllegalArgumentException("childscroll")
                    }
                    if (canChildScroll) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        // Always defers to FrameLayout, so only the requestDisallowInterceptTouchEvent calls above
        // affect who gets the gesture.
        return super.onInterceptTouchEvent(e)
    }
}
