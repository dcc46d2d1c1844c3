/*
 * Decides, for each scanned tag MAC, whether to connect now, keep waiting or never connect. The
 * decision uses the matching vehicle record's dates and driver, the device's battery, location,
 * standby and power-save state, and company-id and whitelist checks kept in TagDb and shared
 * preferences. The connected tag is held both in memory (connectedTag, tagStatus) and in TagDb,
 * and is read from TagDb lazily on first query. A server registration stores the request in TagDb
 * and enqueues a WorkManager job per MAC. That job calls registerTag, which stores the response
 * and publishes it to subscribers. A user id of zero or below from the user manager resets all of
 * this state.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.talvario.sdk.internal.types.LogChunkDesc;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.internal.types.RegisterTagConnection;
import com.talvario.sdk.internal.types.TagCompanyIdResponse;
import com.talvario.sdk.internal.types.TagConnectionRequest;
import com.talvario.sdk.internal.types.TagConnectionResponse;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.tuple.TagScanTuple;
import com.talvario.sdk.types.CmtRuntimeException;
import com.talvario.sdk.types.TagStatusSummary;
import com.talvario.sdk.types.TagSummary;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.VehicleConnectionStatus;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.DebugUtils;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.PermissionUtils;
import com.talvario.sdk.util.Sp;

import io.reactivex.Observer;
import io.reactivex.Scheduler;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import androidx.work.WorkRequest;
import androidx.work.WorkManager;
/**
 * One shared instance comes from get(), but the public constructor also lets callers build one
 * with their own env and databases.
 */
public class TagStatusManager {

  private static final String LOG_TAG = "TagStatusManager";
  private static final String TAG_WHITELIST_KEY = "TAG_WHITELIST_KEY";
  private static final String IS_TAG_WHITELIST_ENABLED_KEY = "IS_TAG_WHITELIST_ENABLED_KEY";

  private final CoreEnv env;
  private final TagDb tagDb;
  private final VehicleDb vehicleDb;

  /**
   * Set the first time loadSummary runs, so TagDb is read for the connected tag at most once per
   * instance.
   */
  private boolean summaryLoaded = false;
  private TagStatus tagStatus;
  /**
   * Cached copy of the stored whitelist; null means not read yet, and isInWhiteList fills it on
   * first use.
   */
  private Set<String> whitelist = null;
  /**
   * Lowercased MACs already checked by isInWhiteList, so the first check for a MAC logs at info
   * level and later checks log at verbose level.
   */
  private final Set<String> seenMacs = new HashSet<>();
  private TagStatusSummary connectedTag;
  /**
   * Emits one event per successful server registration; a subscriber only receives events emitted
   * after it subscribes.
   */
  private final io.reactivex.subjects.PublishSubject<RegisterTagConnection> registerTagConnectionSubject =
      io.reactivex.subjects.PublishSubject.create();
  /**
   * Elapsed value last written to the delay log line, shared across all MACs.
   */
  private long lastLoggedElapsed = 0;
  /**
   * Per MAC, the elapsedRealtime at which its current delay period began.
   */
  private final Map<String, Long> lastSeenTimes = new HashMap<>();

  private static TagStatusManager instance;

  public TagStatusManager(CoreEnv env, TagDb tagDb,
      VehicleDb vehicleDb) {
    this.env = env;
    this.tagDb = tagDb;
    this.vehicleDb = vehicleDb;
    // With the whitelist enabled but empty, isInWhiteList returns false for every tag.
    if (isWhiteListEnabled() && getTagWhitelist().isEmpty()) {
      CLog.w(LOG_TAG, "Whitelist is enabled but empty");
    }
    env.getUserManager().subscribe(new OnNextObserver<Long>() {
      @Override
      public void onNext(Long shortUserID) {
        // A user id of zero or below is handled as no signed-in user, and wipes the cached and
        // stored tag and vehicle data.
        if (shortUserID <= 0) {
          reset();
        }
      }
    });
  }

  public static synchronized TagStatusManager get(Context context) {
    // Throws if the SDK is not initialized; the new DefaultCoreEnv only matters when no instance
    // exists yet.
    Sdk.throwIfNotInitialized();
    return get(new DefaultCoreEnv(context));
  }

  /**
   * Creates the singleton on first call; later calls return it and ignore the env passed in.
   */
  public static synchronized TagStatusManager get(CoreEnv env) {
    if (instance == null) {
      instance = new TagStatusManager(env, TagDb.get(env.getContext()),
          VehicleDb.get(env.getContext()));
    }
    return instance;
  }

  private VehicleConnectionStatus getVehicleConnectionStatus(String tagMacAddress) {
    Vehicle vehicle = vehicleDb.getVehicle(tagMacAddress);
    return getConnectionStatus(vehicle);
  }

  /**
   * The whitelist is reread from preferences on the next isInWhiteList call, and every MAC logs at
   * info level again.
   */
  private void reset() {
    whitelist = null;
    seenMacs.clear();
    clearConnectedTag();
    tagDb.clear();
    vehicleDb.clear();
  }

  /**
   * The in-memory fields are updated under the lock, then the status is persisted outside it with
   * the current time.
   */
  public void setTagStatus(TagStatus tagStatus) {
    synchronized (this) {
      this.connectedTag = new TagStatusSummary(tagStatus);
      this.tagStatus = tagStatus;
    }
    tagDb.saveTagStatus(tagStatus, Clock.now());
  }

  public void setCompanyId(String macAddress, short tagCompanyId) {
    CLog.v(LOG_TAG, "setCompanyId " + macAddress + " companyId=" + tagCompanyId);
    tagDb.setCompanyId(macAddress, tagCompanyId);
  }

  /**
   * True when the stored company id is in the configured list; otherwise true only for a primary
   * or secondary driver status, so a MAC with no vehicle record (UNKNOWN_VEHICLE) gives false
   * unless its company id matches.
   */
  public boolean canResumeConnection(String macAddress) {
    short tagCompanyId = tagDb.getCompanyId(macAddress);
    List<Short> tagCompanyIdList = env.getConfiguration().getTagCompanyIds();
    if (tagCompanyIdList != null) {
      for (Short companyId : tagCompanyIdList) {
        // companyId is unboxed here, so the ids are compared by value.
        if (tagCompanyId == companyId) {
          CLog.di(LOG_TAG, "canResumeConnection", "mac= " + macAddress + " companyId=" + tagCompanyId);
          return true;
        }
      }
    }
    VehicleConnectionStatus status = getVehicleConnectionStatus(macAddress);
    boolean okToResume = status == VehicleConnectionStatus.PRIMARY_DRIVER ||
        status == VehicleConnectionStatus.SECONDARY_DRIVER;
    if (!okToResume) {
      CLog.di(LOG_TAG, "canResumeConnection", "status=" + status);
    }
    return okToResume;
  }

  /**
   * Decides whether a connection to the tag should wait, based on the vehicle's policy status,
   * the device state and when the tag was last seen. A tag seen again after more than the
   * configured reset time starts a new delay period.
   *
   * @return -1 to not connect, 0 to connect now, 1 to keep delaying
   */
  public int shouldDelayConnection(String macAddress, int rssi) {
    // A tag seen again after more than this many milliseconds starts a fresh delay period instead
    // of continuing the old one.
    long delayResetTime = env.getInternalConfiguration().getTagConnectionDelayResetMillis();
    Vehicle vehicle = vehicleDb.getVehicle(macAddress);
    VehicleConnectionStatus status = getConnectionStatus(vehicle);
    long delay;
    // Dates outside the recording window give -1 (never connect); the other statuses map to their
    // own configured delay.
    switch (status) {
      case BEFORE_START_RECORDING_DATE:
      case AFTER_EXPIRATION_DATE:
        delay = -1;
        break;
      case PRIMARY_DRIVER:
        delay = env.getInternalConfiguration().getTagConnectionDelayPrimaryDriver();
        break;
      case UNKNOWN_VEHICLE:
        delay = env.getInternalConfiguration().getTagConnectionDelayNotOnPolicy();
        break;
      case SECONDARY_DRIVER:
      default:
        delay = env.getInternalConfiguration().getTagConnectionDelaySecondaryDriver();
        break;
    }

    StringBuilder sb = new StringBuilder();
    sb.append(macAddress).append(" ").append(status).append(" shortVehicleId=").append(vehicle != null ? vehicle.shortVehicleId : "-1").append(" ");
    // Device checks run only for a non-negative delay; any problem raises the delay to at least
    // the low-battery/no-location value, so a primary-driver delay of 0 with location off becomes
    // that value and an immediate connect becomes a wait.
    if (delay >= 0) {
      boolean batteryOk = BatteryMonitor.get(env.getContext()).evaluateBatteryOk(true);
      boolean isLocationEnabled = PermissionUtils.isLocationEnabled(env.getContext());
      boolean isInStandbyMode = StandbyModeManager.get(env.getContext()).isInStandby();
      boolean isInPowerSaveMode = BatteryOptimizationUtils.isInPowerSave(env.getContext());
      if (!batteryOk || !isLocationEnabled || isInStandbyMode || isInPowerSaveMode) {
        delay = Math.max(
            env.getInternalConfiguration().getTagConnectionDelayLowBatteryOrNoLocation(),
            delay);
      }
      sb.append("issues=[");
      if (!batteryOk) {
        sb.append(" BATTERY ");
      }
      if (!isLocationEnabled) {
        sb.append(" LOCATION ");
      }
      if (isInStandbyMode) {
        sb.append(" STANDBY ");
      }
      if (isInPowerSaveMode) {
        sb.append(" POWERSAVE ");
      }
      sb.append("] ");
    }

    int result;
    // Every evaluation, with its final delay and rssi, is pushed to the filter engine as a
    // tag_scan entry; a failure there is wrapped and thrown, so no result is returned.
    TagScanTuple tuple = new TagScanTuple(macAddress, delay, rssi);
    String tuple_json = GsonHelper.getGson().toJson(tuple, new com.google.gson.reflect.TypeToken<TagScanTuple>() {}.getType());
    try {
      env.getFilterEngine().pushJSONListEntry("tag_scan", tuple_json);
    } catch (Exception e) {
      throw FilterEngineErrors.wrapFilterEngineError(e, new StringBuilder("exception thrown when trying to push tag_scan json entry to filterengine: "), LOG_TAG, e);
    }
    LogHelper.logMessageVerbose("shouldDelayConnection ", tuple_json, LOG_TAG);

    if (delay == 0) {
      result = 0; // Don't add a delay, happily connect now
    } else if (delay > 0) {
      // With no recorded time, lastSeenTime is 0 and elapsed equals the current elapsedRealtime,
      // which starts a new period whenever that exceeds the reset time.
      long now = Clock.elapsedRealtime();
      long lastSeenTime;
      if (lastSeenTimes.containsKey(macAddress)) {
        lastSeenTime = lastSeenTimes.get(macAddress);
      } else {
        lastSeenTime = 0;
        CLog.v(LOG_TAG, "shouldDelayConnection: lastSeenTime not found");
      }
      long elapsed = now - lastSeenTime;
      CLog.v(LOG_TAG,
          "shouldDelayConnection: now=" + now + " lastSeenTime=" + lastSeenTime + " elapsed="
              + elapsed + " delayResetTime=" + delayResetTime + " delay=" + delay);
      // Example with reset 60000 and delay 30000: a first scan at 100000 stores 100000 and returns
      // 1; at 120000 elapsed is 20000, so it returns 1; at 135000 elapsed is 35000, so it returns
      // 0; at 170000 elapsed is 70000, above 60000, so it stores 170000 and returns 1 again.
      if (elapsed > delayResetTime) {
        CLog.v(LOG_TAG, "shouldDelayConnection: set lastSeenTime=" + now + " for " + macAddress);
        lastSeenTimes.put(macAddress, now);
        sb.append("SettingLastSeenTime ");
        result = 1; // start a new delay period
      } else {
        // Returning 0 leaves lastSeenTime as it is, so later scans keep returning 0 until the
        // reset time has passed.
        if (elapsed >= delay) {
          CLog.v(LOG_TAG,
              "shouldDelayConnection: time to connect " + elapsed + ">=" + delay);
          sb.append("FinishedDelay ");
          result = 0; // done waiting, start the connection
        } else {
          sb.append("ContinuingDelay ");
          result = 1; // continue waiting
        }
      }
      // This value is shared across MACs, so elapsed is added to the log line only when it differs
      // from the last logged value by more than ten seconds.
      if (Math.abs(elapsed - lastLoggedElapsed) > TimeUnit.SECONDS.toMillis(10)) {
        lastLoggedElapsed = elapsed;
        sb.append("elapsed=").append(elapsed).append(" ");
      }
    } else { // delay is negative, disable connections for this MAC
      result = -1;
      CLog.v(LOG_TAG, "shouldDelayConnection: not connecting");
    }
    CLog.di(LOG_TAG, "shouldDelayConnection", sb.toString() + "delay=" + delay);
    return result;
  }

  private VehicleConnectionStatus getConnectionStatus(Vehicle vehicle) {
    VehicleConnectionStatus status;

    // A MAC with no vehicle record counts as not on the policy.
    if (vehicle == null) {
      status = VehicleConnectionStatus.UNKNOWN_VEHICLE;
    } else {
      Date now = new Date();
      // check date range
      if (vehicle.startRecordingDate != null &&
          now.getTime() < vehicle.startRecordingDate.getTime()) {
        status = VehicleConnectionStatus.BEFORE_START_RECORDING_DATE;
      } else if (vehicle.expirationDate != null &&
          now.getTime() > vehicle.expirationDate.getTime()) {
        status = VehicleConnectionStatus.AFTER_EXPIRATION_DATE;
      } else if (vehicle.primaryDriverShortUserId == env.getUserManager().getUserID()) {
        status = VehicleConnectionStatus.PRIMARY_DRIVER;
      } else {
        status = VehicleConnectionStatus.SECONDARY_DRIVER;
      }
    }
    return status;
  }

  public void storeLogChunk(String macAddress, LogChunkDesc logChunk) {
    tagDb.storeLogChunk(macAddress, logChunk);
  }

  /**
   * Stores the request and schedules a worker to register to the server
   **/
  public void scheduleRegisterTagConnection(TagConnectionRequest request) {
    // Stored first because the worker receives only the MAC and reloads the request from TagDb by
    // it.
    tagDb.saveServerRequest(request);

    WorkRequest.Builder requestBuilder =
        new androidx.work.OneTimeWorkRequest.Builder(RegisterTagConnectionWorker.class);
    androidx.work.Constraints.Builder constraintsBuilder = new androidx.work.Constraints.Builder();
    // WorkManager holds the job until a network connection is available.
    constraintsBuilder.setRequiredNetworkType(androidx.work.NetworkType.CONNECTED);
    androidx.work.Constraints constraints = constraintsBuilder.build();
    requestBuilder.setConstraints(constraints);

    // When the worker returns Retry, WorkManager waits with exponential backoff starting at 30
    // seconds.
    androidx.work.OneTimeWorkRequest.Builder requestBuilderWithBackoffCriteria = (androidx.work.OneTimeWorkRequest.Builder) requestBuilder
        .setBackoffCriteria(androidx.work.BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS);

    // Tagging with the worker class name lets all registration jobs be looked up or cancelled
    // together.
    WorkRequest.Builder requestWithWorkTag = (androidx.work.OneTimeWorkRequest.Builder) requestBuilderWithBackoffCriteria
            .addTag(RegisterTagConnectionWorker.class.getCanonicalName());

    final Map<String, Object> inputData = new HashMap<>();
    inputData.put(RegisterTagConnectionWorker.TAG_MAC_ADDRESS_KEY, request.tagMacAddress);
    final Data data = new Data(inputData);
    Data.toByteArrayInternal(data);
    requestWithWorkTag.setInputData(data);

    androidx.work.OneTimeWorkRequest saveRequest = (androidx.work.OneTimeWorkRequest) requestWithWorkTag.build();

    // The unique name is per MAC, so with REPLACE a new registration for a MAC replaces pending
    // work for that same MAC only.
    WorkManager.getInstance(env.getContext()).enqueueUniqueWork(
            "register_tag_connection_" + request.tagMacAddress,
        androidx.work.ExistingWorkPolicy.REPLACE,
        saveRequest
    );
    CLog.v(LOG_TAG, "scheduleRegisterTagConnection: RTCWorker scheduled");
  }

  /**
   * Built by WorkManager in the background; the MAC comes from the input data set in
   * scheduleRegisterTagConnection.
   */
  public static class RegisterTagConnectionWorker extends Worker {

    public static final String TAG_MAC_ADDRESS_KEY = "TAG_MAC_ADDRESS";
    private final String tagMacAddress;

    public RegisterTagConnectionWorker(Context context,
        WorkerParameters workerParams) {
      super(context, workerParams);
      tagMacAddress = workerParams.getInputData().getString(TAG_MAC_ADDRESS_KEY);
    }

    @Override
    public Result doWork() {
      // Returns Failure rather than Retry, so WorkManager does not run this job again.
      if (!Sdk.isInitialized()) {
        Log.w(LOG_TAG, "SDK is not initialized");
        return new Result.Failure();
      }

      CLog.v(LOG_TAG, "Running Worker " + tagMacAddress);
      TagStatusManager manager = TagStatusManager.get(getApplicationContext());
      if (tagMacAddress != null) {
        return manager.registerTag(tagMacAddress);
      } else {
        CLog.e(LOG_TAG, "RegisterTagConnectionWorker is missing a tag mac address parameter");
        return new Result.Failure();
      }
    }
  }

  /**
   * Success stores the response and notifies subscribers; a 4xx code clears the stored tag
   * connection and fails for good; any other outcome returns Retry so WorkManager backs off and
   * runs it again.
   */
  public ListenableWorker.Result registerTag(String tagMacAddress) {
    LogHelper.logMessageVerbose("registerTag: ", tagMacAddress, LOG_TAG);
    TagConnectionRequest request = tagDb.loadServerRequest(tagMacAddress);

    AppServerTask<TagConnectionRequest, TagConnectionResponse> task = new AppServerTagConnectionTask(env, request);
    NetworkResultStatus status = task.makeRequest();
    ListenableWorker.Result result;

    if (task.isSuccess()) {
      CLog.i(LOG_TAG, "registerTag: saved server response");
      tagDb.saveServerResponse(tagMacAddress, true, task.getResponse());
      registerTagConnectionSubject.onNext(
          new RegisterTagConnection(request, task.getResponse()));
      result = new ListenableWorker.Result.Success();
    } else if (task.getCode() >= 400 && task.getCode() < 500) { // client error, clear tag connection
      CLog.w(LOG_TAG, "registerTag: server rejected request " + tagMacAddress + " httpCode=" + task.getCode());
      tagDb.clearTagConnection(tagMacAddress);
      result = new ListenableWorker.Result.Failure();
    } else {
      CLog.d(LOG_TAG, "registerTag " + tagMacAddress + " error=" + status);
      result = new ListenableWorker.Result.Retry();
    }
    return result;
  }

  /**
   * Returns the first entry of the stored response's missing chunk list without removing it, so
   * repeated calls give the same chunk until the stored response changes; null when there is no
   * response or the list is null or empty.
   */
  public LogChunkDesc getNextMissingChunk(String macAddress) {
    TagConnectionResponse response = tagDb.loadServerResponse(macAddress);
    if (response == null) {
      CLog.di(LOG_TAG, "getNextMissingChunk", "no existing server response");
      return null;
    }
    List<LogChunkDesc> missingLogChunks = response.missingLogChunks;
    if (missingLogChunks != null && missingLogChunks.size() != 0) {
      LogChunkDesc nextChunk = response.missingLogChunks.get(0);
      CLog.di(LOG_TAG, "getNextMissingChunk", "found missing chunk");
      CLog.v(LOG_TAG, "getNextMissingChunk: next chunk " + nextChunk);
      return nextChunk;
    }
    CLog.di(LOG_TAG, "getNextMissingChunk", "no missing chunks");
    return null;
  }

  public TagConnectionResponse loadServerResponse(String macAddress) {
    TagConnectionResponse response = tagDb.loadServerResponse(macAddress);
    CLog.v(LOG_TAG, "loadServerResponse " + response);
    return response;
  }

  /**
   * Checks with the server if this tag mac address matches a tag company. If not, then do not
   * connect.
   *
   * @return false if we should not connect
   */
  public boolean queryIfConnectable(String macAddress) {
    // Allows the connection without a lookup and leaves the stored company id unchanged.
    if (!env.getConnectionManager().isNetworkAvailable()) {
      return true; // no network, allow for now
    }
    AppServerTask<Void, TagCompanyIdResponse> task = new AppServerGetTagCompanyIdTask(env, macAddress);
    final NetworkResultStatus status = task.makeRequest();
    // The id is stored even when company filtering is off, so later local checks such as
    // isOkToConnect can use it.
    if (status == NetworkResultStatus.SUCCESS) {
      short tagCompanyId = task.getResponse().tagCompanyId;
      CLog.d(LOG_TAG, "queryIfConnectable received=" + tagCompanyId + " mac=" + macAddress);

      tagDb.setCompanyId(macAddress, tagCompanyId);

      List<Short> tagCompanyIdList = env.getConfiguration().getTagCompanyIds();
      // A null list means no filtering, which falls through to the final true.
      if (tagCompanyIdList != null) { // company filtering is enabled
        for (Short companyId : tagCompanyIdList) {
          if (tagCompanyId == companyId) {
            CLog.i(LOG_TAG, "queryIfConnectable match=" + tagCompanyId);
            return true;
          }
        }
        CLog.i(LOG_TAG, "queryIfConnectable: no match, companyId=" + tagCompanyId + " mac=" + macAddress);
        Context context = env.getContext();
        DebugUtils.toast(context, LOG_TAG,
            "Not connecting to tag " + macAddress + " (" +
                tagCompanyId + "), not in " + tagCompanyIdList.toString(), false);

        return false;
      }
    } else if (tagDb.getCompanyId(macAddress) < 0) {
      // lookup failed and nothing is stored for this mac address yet: store company id 0
      CLog.w(LOG_TAG, "queryIfConnectable returnCode=" + task.getCode() + " mac=" + macAddress);
      tagDb.setCompanyId(macAddress, (short) 0);
    }
    return true;
  }

  /**
   * Returns whether macAddress is a tag company id we can connect to. This is a local check that
   * relies on queryIfConnectable being called first.
   *
   * @return false if we should not connect
   */
  public boolean isOkToConnect(String macAddress) {
    // -1 and 0 are both allowed as unknown ids, so an unresolved tag is never blocked by this
    // check.
    short tagCompanyId = tagDb.getCompanyId(macAddress);
    if (tagCompanyId == -1 ||
        tagCompanyId == 0) {
      CLog.v(LOG_TAG, "isOkToConnect " + macAddress + " " + "companyId=" + tagCompanyId);
      return true;
    }
    List<Short> tagCompanyIdList = env.getConfiguration().getTagCompanyIds();
    if (tagCompanyIdList != null) { // company filtering is enabled
      for (Short companyId : tagCompanyIdList) {
        if (tagCompanyId == companyId) {
          CLog.d(LOG_TAG, "isOkToConnect match=" + tagCompanyId);
          return true;
        }
      }
      CLog.d(LOG_TAG, "isOkToConnect: no match, " + tagCompanyId + " mac=" + macAddress);
      return false;
    } else {
      return true; // company filtering is disabled
    }
  }

  public TagSummary getTagSummary(String macAddress) {
    return tagDb.getTagSummary(macAddress);
  }

  public List<TagSummary> getTagSummaryList() {
    return tagDb.getTagSummaryList();
  }

  public void removeTag(String macAddress) {
    tagDb.removeTag(macAddress);
  }

  public TagSummary getConnectedTagSummary() {
    return tagDb.getConnectedTagSummary();
  }

  /**
   * @return null if no current tag connection
   */
  public synchronized String getConnectedTagMacAddress() {
    // Loads the connected tag from TagDb on first use, so a connection persisted earlier is
    // reported here.
    loadSummary();
    return connectedTag != null ? connectedTag.tagMacAddress : null;
  }

  /**
   * Returns the connected tag.
   *
   * @return null if no current tag connection
   */
  public synchronized TagStatusSummary getConnectedTag() {
    // Unlike isConnected, this does not load from TagDb and returns only the in-memory value.
    return connectedTag;
  }

  public synchronized TagStatus getTagStatus() {
    return tagStatus;
  }

  /**
   * Returns if we are currently connected to a tag sensor.
   */
  public synchronized boolean isConnected() {
    loadSummary();
    return connectedTag != null;
  }

  private synchronized void loadSummary() {
    if (summaryLoaded) {
      return;
    }
    // Set before the read, so a null summary is not looked up again.
    summaryLoaded = true;
    TagSummary summary = tagDb.getConnectedTagSummary();
    if (summary != null) {
      connectedTag = new TagStatusSummary(summary);
    }
  }

  /**
   * Whether the whitelist is enabled
   */
  public synchronized boolean isWhiteListEnabled() {
    SharedPreferences sp = env.getSp();
    return sp.getBoolean(IS_TAG_WHITELIST_ENABLED_KEY, false);
  }

  /**
   * Returns true if the passed in tag (compared in lower case) is in the whitelist. An empty
   * whitelist contains no tags, so the result is then false.
   */
  public synchronized boolean isInWhiteList(String tagMacAddress) {
    if (tagMacAddress == null) {
      throw new CmtRuntimeException("isInWhiteList: tagMacAddress cannot be null");
    }
    if (whitelist == null) {
      // Read lazily from env preferences on first use, with an empty set when nothing is stored.
      whitelist = env.getSp().getStringSet(TAG_WHITELIST_KEY, new HashSet<>());
    }
    // Lowercased to match the lowercased entries stored by setTagWhitelist.
    tagMacAddress = tagMacAddress.toLowerCase(Locale.US);
    boolean seenBefore = seenMacs.contains(tagMacAddress);
    if (!seenBefore) {
      seenMacs.add(tagMacAddress);
    }
    // An empty whitelist returns false before the lookup, and the result is not logged.
    if (whitelist.isEmpty()) {
      return false;
    }
    boolean result = whitelist.contains(tagMacAddress);
    if (!seenBefore) {
      CLog.i(LOG_TAG, "isInWhiteList " + result + " mac=" + tagMacAddress);
    } else {
      CLog.v(LOG_TAG, "isInWhiteList " + result + " mac=" + tagMacAddress);
    }
    return result;
  }

  /**
   * Set the whitelist
   */
  public synchronized void setTagWhitelist(Set<String> whitelist) {
    if (whitelist == null) {
      throw new CmtRuntimeException("setTagWhitelist: whitelist cannot be null");
    }
    // Entries are lowercased so isInWhiteList matches MACs regardless of case.
    final Set<String> checkedSet = new HashSet<String>();
    for (String macAddress : whitelist) {
      checkedSet.add(macAddress.toLowerCase(Locale.US));
    }
    Set<String> currentSet = getTagWhitelist();
    // An equal set skips the preference write, and the cached copy is left as it was.
    if (checkedSet.equals(currentSet)) {
      CLog.v(LOG_TAG, "setTagWhitelist: no change");
      return;
    }
    boolean isEnabled = isWhiteListEnabled();
    CLog.i(LOG_TAG, "setTagWhitelist " + checkedSet + " isEnabled=" + isEnabled);

    // The cache is replaced along with the stored set, so isInWhiteList sees the new entries
    // without rereading preferences.
    this.whitelist = checkedSet;
    SharedPreferences sp = Sp.get();
    sp.edit().putStringSet(TAG_WHITELIST_KEY, this.whitelist).apply();
  }

  /**
   * Enables or disables the whitelist.
   */
  public synchronized void setWhiteListEnabled(boolean enabled) {
    boolean isEnabled = isWhiteListEnabled();
    // An unchanged value skips the preference write.
    if (isEnabled == enabled) {
      CLog.v(LOG_TAG, "setWhiteListEnabled already " + enabled);
      return;
    }
    CLog.i(LOG_TAG, "setWhiteListEnabled: change " + isEnabled + "->" + enabled);
    SharedPreferences sp = env.getSp();
    sp.edit().putBoolean(IS_TAG_WHITELIST_ENABLED_KEY, enabled).apply();
  }

  /**
   * Get the whitelist.
   */
  public synchronized Set<String> getTagWhitelist() {
    SharedPreferences sp = Sp.get();
    return sp.getStringSet(TAG_WHITELIST_KEY, new HashSet<>());
  }

  public void subscribeToRegisterTagConnections(Observer<RegisterTagConnection> consumer,
      Scheduler scheduler) {
    // Events are delivered to the consumer on the given scheduler, not on the thread that ran
    // registerTag.
    registerTagConnectionSubject.observeOn(scheduler).subscribe(consumer);
  }

  /**
   * After this, the next scan of each MAC in shouldDelayConnection starts a new delay period.
   */
  public void clearLastSeenTimes() {
    lastSeenTimes.clear();
  }

  /**
   * The in-memory fields are cleared under the lock, then the stored connected tag is cleared in
   * TagDb.
   */
  public void clearConnectedTag() {
    synchronized (this) {
      connectedTag = null;
      tagStatus = null;
    }
    tagDb.clearConnectedTag();
    CLog.v(LOG_TAG, "clearConnectedTag ");
  }
}
