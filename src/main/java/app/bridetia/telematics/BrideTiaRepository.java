package app.bridetia.telematics;

import android.content.Context;

import app.content.AppExperienceQuery;
import app.content.DisplayCardsQuery;

import graphql.Account;

import app.graphql.queries.ValidateBrideTiaQuery;

import stats.TripStats;

import app.transport.Trip;
import app.transport.TransportationMode;
import app.transport.TripDetails;

import com.calnoto.bridetia.data.cmt.RTTripState;

import java.util.List;

import stdlib.Unit;

import coroutines.Continuation;

import flow.Flow;

/**
 * Exposes drive detection, the drive lists and program state. Calls that take a Continuation are
 * suspend-style.
 */
public interface BrideTiaRepository {
   void clearStatus();

   void clearCache();

   void setDriverId(String driverId);

   String getPolicyNumber();

   String getUserId();

   String getDeviceToken();

   AppExperienceQuery.AppExperience getLocationRepository();

   DisplayCardsQuery.DisplayCards getSensorRepository();

   Account getScoreRepository();

   /**
    * Starting and stopping detection are suspend-style calls, so callers must be in a coroutine.
    */
   Object startDriveDetection(Continuation<? super Unit> continuation);

   Object stopDriveDetection(Continuation<? super Unit> continuation);

   Flow<RTTripState> observeTripStates();

   Flow<Outcome> observeDriveStates();

   void setUploadOnWiFiOnly(boolean uploadOnWiFiOnly);

   boolean getUploadOnWiFiOnly();

   Object syncDrives(Continuation<? super Unit> continuation);

   boolean isDriveActive();

   /**
    * Confirming drives changes which drives getUnconfirmedDrives and getUnconfirmedDriveCount
    * report.
    */
   void confirmDrives(List<Trip> drives);

   void confirmDrive(String driveId, TransportationMode mode);

   List<Trip> getDrives();

   List<Trip> getUnconfirmedDrives();

   int getUnconfirmedDriveCount();

   int getTripCount();

   List<String> getDriveIds();

   List<Trip> getPendingDrives();

   boolean hasPendingUpload();

   List<String> getPendingDriveIds();

   Object retrieveDriveDetails(String driveId, Continuation<? super TripDetails> continuation);

   /**
    * Marks drives as uploaded using the validation results, which affects the pending upload
    * lists.
    */
   void markDrivesUploaded(List<ValidateBrideTiaQuery.Result> results);

   boolean isDriveDetectionEnabled();

   Trip getDriveById(String driveId);

   List<ValidateBrideTiaQuery.Result> getDriveEvents();

   /**
    * Drives are deleted by an integer id, while other lookups use a string driveId.
    */
   Object deleteDrive(int id, Continuation<? super Unit> continuation);

   void resetState();

   List<Account.Program> getStatsHistory();

   Account.Program getScoreSummary();

   void handleGrantedPermission(Context context, String permission);

   DriveDialog.State getDriveDialogState(String driveId);

   List<Account.Program> getStatsCards();

   TripStats getTripStats();

   Account.PerformanceScoreInfo getStatsCardState();

   Account.ProgramStatus getDeviceInfo();

   ProgramDates getProgramDates();
}
