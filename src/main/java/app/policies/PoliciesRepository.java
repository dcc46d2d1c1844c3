package app.policies;

import app.login.LoginState;
import com.calnoto.consumer.data.policyinformation.PoliciesData;
import com.calnoto.consumer.data.remoteconfig.AppToggles;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * Source of policy data and of refresh status for the app.
 */
public interface PoliciesRepository {
    /**
     * A flow of status changes; getUpdateStatus returns the current value.
     */
    SharedFlow<UpdateStatus> getUpdateStatusFlow();

    UpdateStatus getUpdateStatus();

    /**
     * Suspending; its result arrives through the continuation.
     */
    Object getIdCards(Continuation<? super List<PoliciesData.Policy.IdCard>> continuation);

    int getPolicyCount();

    List<PoliciesData.Policy> getPolicies();

    PolicyData getCurrentPolicy();

    String getCurrentPolicyId();

    void setPolicyObserver(LoginState loginState);

    Object fetchPolicyDocuments(Continuation<? super Unit> continuation);

    Object refreshPolicies(Continuation<? super Unit> continuation);

    /**
     * Suspending lookup of one policy by its id.
     */
    Object getPolicyDetails(String policyId, Continuation<? super PolicyData> continuation);

    Object isToggleEnabled(AppToggles appToggles, Continuation<? super Boolean> continuation);
}
