/*
 * Moves a tab indicator between two tabs with its two edges on different sine curves, so the edge
 * on the side of travel leads and the other catches up by the end.
 */
package ui.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.a_2;

public class TabIndicatorAnimator extends a_2 {
    /**
     * Rises from 0 to 1 and starts slower than sin(x·π/2). At 0.5 it gives about 0.293, while the
     * sine gives about 0.707.
     */
    public static float easeInSine(float animationFraction) {
        return (float) (1 - Math.cos((animationFraction * Math.PI) / 2.0f));
    }

    @Override
    public void b(TabLayout tabLayout, View startView, View endView, float animationFraction, Drawable indicator) {
        RectF startTabFrame = a_2.a(tabLayout, startView);
        RectF endTabFrame = a_2.a(tabLayout, endView);

        float left = startTabFrame.left;
        float right = startTabFrame.right;
        float newLeft = endTabFrame.left;
        float newRight = endTabFrame.right;
        float sinXPos = (float) Math.sin((animationFraction * Math.PI) / 2.0f);
        float leftFraction;
        float rightFraction;
        // When moving right, the right edge takes the faster sine curve and the left edge the
        // slower ease-in; when moving left they swap.
        if (left < newLeft) {
            leftFraction = easeInSine(animationFraction);
            rightFraction = sinXPos;
        } else {
            leftFraction = sinXPos;
            rightFraction = easeInSine(animationFraction);
        }

        // Only the horizontal bounds change, built from the int-truncated left and right of the
        // two RectFs; top and bottom are kept.
        indicator.setBounds(
                h7.a_2.b((int) left, (int) newLeft, leftFraction),
                indicator.getBounds().top,
                h7.a_2.b((int) right, (int) newRight, rightFraction),
                indicator.getBounds().bottom
        );
    }
}
