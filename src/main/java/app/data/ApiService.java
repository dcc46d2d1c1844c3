package app.data;

import app.graphql.queries.ABTestingQuery;
import app.graphql.queries.AnalyticsQuery;
import app.graphql.queries.ConfigQuery;
import app.graphql.queries.GalileoQuery;
import app.graphql.queries.LoginQuery;
import app.graphql.queries.PoliciesSummaryQuery;
import app.graphql.queries.PolicyDetailsQuery;
import app.graphql.queries.RegisterPushQuery;
import app.graphql.queries.ResourceSummaryQuery;
import app.graphql.queries.SendDocumentsByEmailQuery;
import app.graphql.queries.UpdatePaperlessPreferenceQuery;
import app.graphql.queries.UserProfileQuery;
import app.graphql.queries.ValidateBrideTiaQuery;
import app.payload.AbTestFeature;
import app.payload.GalileoEvent;
import app.payload.Payload;
import app.payload.SendDocumentsRequest;
import app.payload.UpdateProfileRequest;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every call is a suspend function: the Object return is either the result or the coroutine
 * suspension marker.
 */
public interface ApiService {
    /**
     * Results come back as GraphQlResult, so callers must handle both Success and Failed rather
     * than catching exceptions.
     */
    public abstract Object abTesting(AbTestFeature abTestFeature, List<Payload> list, Continuation<? super GraphQlResult<ABTestingQuery.Data>> continuation);

    public abstract Object checkActivationStatus(String str, String str2, Continuation<? super GraphQlResult<LoginQuery.Data>> continuation);

    public abstract Object fetchAccountInfo(String str, Continuation<? super GraphQlResult<PolicyDetailsQuery.Data>> continuation);

    public abstract Object fetchAnalyticsData(Continuation<? super GraphQlResult<AnalyticsQuery.Data>> continuation);

    public abstract Object fetchHelpContent(Continuation<? super GraphQlResult<ConfigQuery.Data>> continuation);

    public abstract Object fetchHomeData(Continuation<? super GraphQlResult<PoliciesSummaryQuery.Data>> continuation);

    public abstract Object fetchProfile(Continuation<? super GraphQlResult<UserProfileQuery.Data>> continuation);

    public abstract Object fetchSettings(Continuation<? super GraphQlResult<ResourceSummaryQuery.Data>> continuation);

    public abstract Object galileoSubmitAnswers(List<GalileoEvent> list, Continuation<? super GraphQlResult<GalileoQuery.Data>> continuation);

    /**
     * The three string arguments are passed positionally; their order must match the
     * implementation.
     */
    public abstract Object registerDevice(String str, String str2, String str3, Continuation<? super GraphQlResult<RegisterPushQuery.Data>> continuation);

    /**
     * Completes with Unit and returns no GraphQlResult, so it reports no Failed value.
     */
    public abstract Object reset(Continuation<? super Unit> continuation);

    public abstract Object sendDocumentsByEmail(SendDocumentsRequest sendDocumentsRequest, Continuation<? super GraphQlResult<SendDocumentsByEmailQuery.Data>> continuation);

    /**
     * Takes the request body plus a separate string argument, in this order.
     */
    public abstract Object updatePolicy(UpdateProfileRequest updateProfileRequest, String str, Continuation<? super GraphQlResult<UpdatePaperlessPreferenceQuery.Data>> continuation);

    public abstract Object validateBrideTia(String str, Continuation<? super GraphQlResult<ValidateBrideTiaQuery.Data>> continuation);
}
