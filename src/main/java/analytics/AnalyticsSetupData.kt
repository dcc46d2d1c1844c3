package analytics

/** Whether AppDynamics starts, and its app key (from the remote config's app toggles). */
data class AppDynamicsSetupData(val enabled: Boolean, val appId: String)

/** Whether Heap starts, and its app id. */
data class HeapSetupData(val enabled: Boolean, val appId: String)

/** Whether Apptentive registers, with its app key and signature. */
data class ApptentiveSetupData(val enabled: Boolean, val appKey: String, val appSignature: String)
