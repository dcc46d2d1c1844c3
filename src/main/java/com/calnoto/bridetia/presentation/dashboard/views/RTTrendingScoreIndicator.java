package com.calnoto.bridetia.presentation.dashboard.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The dashboard header's trending score: shows the driver's current score, or nothing when there
 * is none (bound by app.binding.DashboardHeaderBinding2).
 */
public class RTTrendingScoreIndicator extends AppCompatTextView {
    private Integer score;

    public RTTrendingScoreIndicator(Context context) {
        super(context);
    }

    public RTTrendingScoreIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RTTrendingScoreIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
        setText(score == null ? null : String.valueOf(score));
    }
}
