package com.talvario.sdk.types;

import java.util.List;

/**
 * listener for notable events.
 */
public interface TelematicsServiceListener {
  /**
   * informs that a TripSummary may have been added or removed.
   * @param list the new list of trips
   */
  void onTripListChanged(List<TripSummary> list);

  /**
   * informs that the tag state has changed.
   */
  void onTagStateChange(TagStateChange tagStateChange);

  /**
   * informs that battery state has changed.
   */
  void onBatteryStateChange(BatteryState newBatteryState);

  /**
   * informs that recording level has changed.
   */
  void onRecordingLevelChanged(RecordingLevel recordingLevel);
}
