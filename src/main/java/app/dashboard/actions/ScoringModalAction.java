/*
 * No-argument callback that navigates along the scoringModalAction destination. Each invoke builds
 * a fresh ActionOnlyNavDirections carrying only that action ID, with no arguments, and passes it
 * to the navigate callback. It records no analytics event, unlike most of the dashboard actions
 * beside it.
 */
package app.dashboard.actions;

import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ScoringModalAction extends Lambda implements Function0 {
    public final Function1<androidx.navigation.NavDirections, Unit> navigate;

    @Override
    public Object invoke() {
        navigate.invoke(new androidx.navigation.ActionOnlyNavDirections(R.id.scoringModalAction));
        return Unit.INSTANCE;
    }

    public ScoringModalAction(Function1<? super androidx.navigation.NavDirections, Unit> navigate) {
        super(0);
        this.navigate = (Function1<androidx.navigation.NavDirections, Unit>) navigate;
    }
}
