package rt.graphql;

import app.content.AppExperienceQuery;
import app.content.DisplayCardsQuery;
import app.content.FaqQuery;
import app.content.ForgotActivationCodeMutation;
import app.content.GenerateNewActivationCodeMutation;
import app.content.UpdateTermsAndConditionsStatusMutation;
import app.content.ValidateActivationCodeMutation;
import app.data.GraphQlResult;
import app.graphql.adapter.LibertyAccount;
import app.graphql.type.MobileUserTermsConditionsStatus;
import app.graphql.type.PerfScoreGroup;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * Source of policy, account and content data, plus account and activation operations.
 */
public interface PolicyDataSource {
    AppExperienceQuery.AppExperience getAppExperience();

    /**
     * Flow of the general fetch state, separate from the policy list state below.
     */
    SharedFlow<FetchState> getFetchStateFlow();

    DisplayCardsQuery.DisplayCards getDisplayCards();

    FaqQuery.Faqs getFaqs();

    /**
     * Flow of the state of the policy list fetch, tracked apart from the general fetch state.
     */
    SharedFlow<FetchState> getPolicyListStateFlow();

    LibertyAccount getAccount();

    Object clearCache(Continuation<? super Unit> continuation);

    Object clearData(Continuation<? super Unit> continuation);

    Object forgotActivationCode(String input, Continuation<? super GraphQlResult<ForgotActivationCodeMutation.Data>> continuation);

    Object generateNewActivationCode(String input, Continuation<? super GraphQlResult<GenerateNewActivationCodeMutation.Data>> continuation);

    /**
     * Suspends until the refresh call returns; its progress appears through the policy list state
     * flow.
     */
    Object refreshPolicies(Continuation<? super Unit> continuation);

    /**
     * Chooses a policy by its position in the current list, so the index must be valid for that
     * list.
     */
    Object selectPolicy(int index, Continuation<? super Unit> continuation);

    Object updateAccount(String first, String second, Continuation<? super Unit> continuation);

    Object updateScoreGroup(PerfScoreGroup scoreGroup, Continuation<? super Unit> continuation);

    Object updateTermsConditionsStatus(String id, MobileUserTermsConditionsStatus status, Continuation<? super GraphQlResult<UpdateTermsAndConditionsStatusMutation.Data>> continuation);

    Object validateActivationCode(String activationCode, Continuation<? super GraphQlResult<ValidateActivationCodeMutation.Data>> continuation);
}
