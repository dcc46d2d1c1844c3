package leaderboard;

import app.command.SendSms;
import com.solvobex.pm.internet.mobile.android.libertymutual.R;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The leaderboard's "send a message" for the one driver still to accept the program's terms
 * (LeaderboardViewModel's SEND_MESSAGE with a single pending driver), run through the view
 * model's load: opens the share sheet with an invitation from the sending user, named by the
 * first name of the account's own operator (the repository's tripStats) that the view model passes.
 */
public final class ExceptionWrapper implements Function1<Continuation<? super Unit>, Object> {
    public final LeaderboardViewModel viewModel;
    public final String operatorName;

    public ExceptionWrapper(LeaderboardViewModel viewModel, String operatorName, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.operatorName = operatorName;
    }

    @Override
    public Object invoke(Continuation<? super Unit> continuation) {
        viewModel.commands.setValue(new SendSms(viewModel.resourceClient.getString(R.string.rt_leaderboard_invite_message, operatorName)));
        return Unit.INSTANCE;
    }
}
