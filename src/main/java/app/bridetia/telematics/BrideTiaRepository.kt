package app.bridetia.telematics

import android.content.Context
import app.content.AppExperienceQuery
import app.content.DisplayCardsQuery
import app.graphql.adapter.LibertyAccount as Account
import app.graphql.queries.ValidateBrideTiaQuery
import app.graphql.adapter.LibertyAccount.Operator2 as TripStats
import app.transport.Trip
import app.transport.TransportationMode
import app.transport.TripDetails
import com.calnoto.bridetia.data.cmt.RTTripState
import kotlinx.coroutines.flow.Flow

/**
 * Exposes drive detection, the drive lists and program state. Calls that take a Continuation are
 * suspend-style.
 */
interface BrideTiaRepository {
   fun clearStatus()

   fun onPrimaryDeviceSelected()

   fun setDriverId(driverId: String)

   val policyNumber: String?

   val userId: String?

   val deviceToken: String

   val locationRepository: AppExperienceQuery.AppExperience?

   val sensorRepository: DisplayCardsQuery.DisplayCards?

   val scoreRepository: Account?

   /**
    * Starting and stopping detection are suspend-style calls, so callers must be in a coroutine.
    */
   suspend fun startDriveDetection()

   suspend fun stopDriveDetection()

   fun observeTripStates(): Flow<RTTripState>

   fun observeDriveStates(): Flow<Outcome>

   var uploadOnWiFiOnly: Boolean

   suspend fun syncDrives()

   val isDriveActive: Boolean

   /**
    * Confirming drives changes which drives getUnconfirmedDrives and getUnconfirmedDriveCount
    * report.
    */
   fun confirmDrives(drives: List<Trip>)

   fun confirmDrive(driveId: String, mode: TransportationMode?)

   val drives: List<Trip>

   val unconfirmedDrives: List<Trip>

   val unconfirmedDriveCount: Int

   val tripCount: Int

   val driveIds: List<String>

   val pendingDrives: List<Trip>

   fun hasPendingUpload(): Boolean

   val pendingDriveIds: List<String>

   suspend fun retrieveDriveDetails(driveId: String): TripDetails?

   /**
    * Marks drives as uploaded using the validation results, which affects the pending upload
    * lists.
    */
   fun markDrivesUploaded(results: List<ValidateBrideTiaQuery.InsuredList>)

   val isDriveDetectionEnabled: Boolean

   fun getDriveById(driveId: String): Trip?

   val driveEvents: List<ValidateBrideTiaQuery.InsuredList>?

   /**
    * Drives are deleted by an integer id, while other lookups use a string driveId.
    */
   suspend fun deleteDrive(id: Int)

   fun resetState()

   val statsHistory: List<TripStats>?

   val scoreSummary: Account.Program?

   /** The telematics program of the account (MainActivity reads its status). */
   fun getAccountProgram(): Account.Program?

   fun handleGrantedPermission(context: Context?, permission: String)

   fun getDriveDialogState(driveId: String): RTTelematicsRepoImpl.OperatorPerformance?

   val statsCards: List<TripStats>?

   val tripStats: TripStats?

   val statsCardState: Account.PerformanceScoreInfo?

   val deviceInfo: app.graphql.type.AccountProgramStatus?

   val programDates: ProgramDates?
}

