package app.policies

import app.login.LoginState
import com.calnoto.consumer.data.policyinformation.PoliciesData
import com.calnoto.consumer.data.remoteconfig.AppToggles
import kotlinx.coroutines.flow.SharedFlow

interface PoliciesRepository {
    val updateStatusFlow: SharedFlow<UpdateStatus>

    val updateStatus: UpdateStatus

    suspend fun getIdCards(): List<PoliciesData.Policy.IdCard?>?

    fun getPolicyCount(): Int

    fun getPolicies(): List<PoliciesData.Policy>?

    fun getCurrentPolicy(): PolicyData?

    fun getCurrentPolicyId(): String

    fun setPolicyObserver(loginState: LoginState)

    /** Clears the cached policies (the current policy details stay); the status goes UPDATING, then UPDATE_SUCCESSFUL. */
    suspend fun fetchPolicyDocuments()

    /** Fetches the policies summary again and caches it. */
    suspend fun refreshPolicies()

    suspend fun getPolicyDetails(policyId: String): PolicyData?

    suspend fun isToggleEnabled(appToggles: AppToggles): Boolean
}
