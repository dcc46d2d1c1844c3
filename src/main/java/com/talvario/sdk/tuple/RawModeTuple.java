/*
 * Records a raw-mode decision for a drive together with the percentage, random number and
 * threshold stored beside it, all fixed at construction.
 */
package com.talvario.sdk.tuple;

public class RawModeTuple extends Tuple {
    public final boolean rawMode;
    public final String driveId;
    public final float rawModePercentage;
    public final Long randomNumber;
    public final Long rawModeThreshold;

    public RawModeTuple(
            boolean rawMode,
            float rawModePercentage,
            String driveId,
            Long randomNumber,
            Long rawModeThreshold) {
        this.rawMode = rawMode;
        this.rawModePercentage = rawModePercentage;
        this.driveId = driveId;
        this.randomNumber = randomNumber;
        this.rawModeThreshold = rawModeThreshold;
    }

    @Override
    public String toString() {
        // Builds JSON-like text by hand: rawMode and driveId are quoted, so a null driveId prints
        // as "null", while null numbers print as bare null; no escaping is done.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("\"raw_mode\":").append("\"").append(rawMode).append("\"").append(", ");
        sb.append("\"drive_id\":").append("\"").append(driveId).append("\"").append(", ");
        sb.append("\"raw_mode_percentage\":").append(rawModePercentage).append(", ");
        sb.append("\"random_number\":").append(randomNumber).append(", ");
        sb.append("\"raw_mode_threshold\":").append(rawModeThreshold);
        sb.append("}");
        return sb.toString();
    }
}
