/*
 * RecyclerView decoration that reserves a gap under items of chosen adapter view types and paints
 * a filled divider for them. getItemOffsets and onDraw both ask shouldDecorate, which looks up
 * each child's adapter position and view type. The color and the height, converted from dp to
 * whole pixels, are fixed at construction.
 */
package ui.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import kotlin.collections.ArraysKt;

public abstract class ViewTypeDividerDecoration extends RecyclerView.ItemDecoration {
    public final boolean drawAtEnd;
    public final int dividerHeight;
    public final Paint paint;
    public final int[] viewTypes;

    public ViewTypeDividerDecoration(Context context, int colorRes, float dividerHeightDp, boolean drawAtEnd, int... viewTypes) {
        this.drawAtEnd = drawAtEnd;
        this.viewTypes = viewTypes;
        Paint dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(ContextCompat.getColor(context, colorRes));
        this.paint = dividerPaint;
        // The cast truncates the pixel value, e.g. 1.5dp at density 2.625 is 3.9375px and is
        // stored as 3.
        this.dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerHeightDp, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Default offsets of the base decoration before applying the divider
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
        // Decorated items get a bottom inset of dividerHeight; other items get none.
        if (shouldDecorate(view, parent)) {
            outRect.set(0, 0, 0, this.dividerHeight);
        } else {
            outRect.setEmpty();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        // Only attached children are visited, so only on-screen items are painted.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            if (shouldDecorate(view, parent)) {
                // getY includes translationY, so the divider moves with items during animations;
                // without drawAtEnd the rect starts at the item's top edge rather than in the
                // bottom gap.
                float top = view.getY();
                if (this.drawAtEnd) {
                    top += (float) view.getHeight();
                }
                c.drawRect((float) view.getLeft(), top, (float) view.getRight(), top + ((float) this.dividerHeight), this.paint);
            }
        }
    }

    public final boolean shouldDecorate(View view, RecyclerView parent) {
        Object obj;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof RecyclerView.LayoutParams) {
            obj = (RecyclerView.LayoutParams) params;
        } else {
            obj = null;
        }
        Integer num = null;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) obj;
        if (layoutParams != null) {
            // The adapter position is RecyclerView.NO_POSITION (-1) when the view has no current
            // position, which the >= 0 check below rejects.
            num = Integer.valueOf(layoutParams.getViewAdapterPosition());
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        // E.g. with viewTypes {2, 5}, an item of type 5 is decorated and one of type 3 is not; an
        // empty viewTypes or a missing adapter decorates nothing.
        return adapter != null && num != null && num.intValue() >= 0 && ArraysKt.indexOf(this.viewTypes, adapter.getItemViewType(num.intValue())) >= 0;
    }
}
