/*
 * Sends the device make and model to reportMeltaVik through the repository's GraphQL client each
 * time it is invoked.
 */
package app.bridetia.telematics

class MeltaVikReporter(
    private val repo: RTTelematicsRepoImpl,
    private val deviceMake: String,
    private val deviceModel: String
) {
    suspend operator fun invoke() {
        repo.rtGraphQlRepo.reportMeltaVik(deviceMake, deviceModel)
    }
}
