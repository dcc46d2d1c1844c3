/*
 * Aggregate trip counters and per-category user scores. The five good*Trips counters and all ten
 * category userScore* fields start at -1, and the two streaks start at null, to mark them unset.
 * totalTrips, carfreeTrips, userScoreKm and userScoreTrips default to 0 instead. isUserScored
 * reports whether any category score was assigned, and toString prints the floats with one
 * decimal.
 */
package com.talvario.sdk.types;

public class TripMetrics {
  public int goodTrips = -1;
  public int goodAccelTrips = -1;
  public int goodBrakeTrips = -1;
  public int goodTurnTrips = -1;
  public int goodSpeedingTrips = -1;
  /**
   * Boxed so that null can mean no streak value, in place of a numeric sentinel.
   */
  public Integer noDistractionCurrentStreak = null;
  public Integer noDistractionBestStreak = null;
  public int totalTrips;
  public int carfreeTrips;
  public float userScoreAccel = -1f;
  public float userScoreBrake = -1f;
  public float userScoreTurn = -1f;
  public float userScoreSpeeding = -1f;
  public float userScorePhoneMotion = -1f;
  public float userScoreNight = -1f;
  public float userScoreTimeofday = -1f;
  public float userScoreRoads = -1f;
  public float userScoreSmoothness = -1f;
  public float userScoreDistance = -1f;

  /**
   * Not part of the -1 check in isUserScored, so a nonzero value here on its own does not make the
   * metrics count as scored.
   */
  public float userScoreKm;
  public int userScoreTrips;

  // whether any of the above 'userScore*' values is set
  public boolean isUserScored() {
    // Exact float comparison with -1 works because the sentinel is assigned as a literal. Any
    // other value, including 0, counts as scored.
    return (userScoreAccel != -1 ||
        userScoreBrake != -1 ||
        userScoreTurn != -1 ||
        userScoreSpeeding != -1 ||
        userScorePhoneMotion != -1 ||
        userScoreNight != -1 ||
        userScoreTimeofday != -1 ||
        userScoreRoads != -1 ||
        userScoreSmoothness != -1 ||
        userScoreDistance != -1
    );
  }

  @Override
  public String toString() {
    // String.format without a locale uses the default locale, so the decimal separator may print
    // as a comma.
    return "TripMetrics{" +
        "goodTrips=" + goodTrips +
        ", goodAccelTrips=" + goodAccelTrips +
        ", goodBrakeTrips=" + goodBrakeTrips +
        ", goodTurnTrips=" + goodTurnTrips +
        ", goodSpeedingTrips=" + goodSpeedingTrips +
        ", noDistractionCurrentStreak=" + noDistractionCurrentStreak +
        ", noDistractionBestStreak=" + noDistractionBestStreak +
        ", totalTrips=" + totalTrips +
        ", carfreeTrips=" + carfreeTrips +
        ", userScoreAccel=" + String.format("%.1f", userScoreAccel) +
        ", userScoreBrake=" + String.format("%.1f", userScoreBrake) +
        ", userScoreTurn=" + String.format("%.1f", userScoreTurn) +
        ", userScoreSpeeding=" + String.format("%.1f", userScoreSpeeding) +
        ", userScorePhoneMotion=" + String.format("%.1f", userScorePhoneMotion) +
        ", userScoreNight=" + String.format("%.1f", userScoreNight) +
        ", userScoreTimeofday=" + String.format("%.1f", userScoreTimeofday) +
        ", userScoreRoads=" + String.format("%.1f", userScoreRoads) +
        ", userScoreSmoothness=" + String.format("%.1f", userScoreSmoothness) +
        ", userScoreDistance=" + String.format("%.1f", userScoreDistance) +
        ", userScoreKm=" + String.format("%.1f", userScoreKm) +
        ", userScoreTrips=" + userScoreTrips +
        '}';
  }
}
