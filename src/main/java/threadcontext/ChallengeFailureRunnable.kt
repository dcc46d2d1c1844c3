package threadcontext

/**
 * A named marker object (kotlinx.coroutines' internal Symbol), written from ThreadContextKt's
 * NO_THREAD_ELEMENTS, which is matched by identity only.
 */
internal class ChallengeFailureRunnable(@JvmField val symbol: String)
