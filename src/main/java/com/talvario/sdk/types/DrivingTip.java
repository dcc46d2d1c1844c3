/*
 * Holds a tip's text and its type as a numeric string, and converts that string to the
 * DrivingTipType enum on demand. getTipType delegates to the static lookup. That lookup matches
 * only the exact strings "0" through "10"; for anything else it logs an error and returns null.
 */
package com.talvario.sdk.types;

import com.talvario.sdk.CLog;

public class DrivingTip {
    private static final String TAG = "DrivingTip";

    public String tipText;
    public String tipType;

    public DrivingTip(String tipText, String tipType) {
        this.tipText = tipText;
        this.tipType = tipType;
    }

    /**
     * The no-argument constructor leaves both fields null, so getTipType then logs an error and
     * returns null.
     */
    public DrivingTip() {
    }

    public enum DrivingTipType {
        NONE(0),
        PHONE_USE(1),
        BRAKING(2),
        CORNERING(3),
        ACCEL(4),
        SPEEDING(5),
        NIGHT(6),
        DISTANCE(7),
        TIME_OF_DAY(8),
        SMOOTHNESS(9),
        ROADS(10);

        public int pos;
        DrivingTipType(int pos) {
            this.pos = pos;
        }

        public int getPos() {
            return pos;
        }

        /**
         * Produces the decimal form of pos, for example "5" for SPEEDING, which getDrivingTipType
         * maps back to the same constant.
         */
        public String getString() {
            return String.valueOf(getPos());
        }
    }

    public static DrivingTipType getDrivingTipType(String tipType) {
        // Matching is exact, so "05", " 5" or null miss every branch and reach the error path
        // below.
        if ("0".equals(tipType)) {
            return DrivingTipType.NONE;
        } else if ("1".equals(tipType)) {
            return DrivingTipType.PHONE_USE;
        } else if ("2".equals(tipType)) {
            return DrivingTipType.BRAKING;
        } else if ("3".equals(tipType)) {
            return DrivingTipType.CORNERING;
        } else if ("4".equals(tipType)) {
            return DrivingTipType.ACCEL;
        } else if ("5".equals(tipType)) {
            return DrivingTipType.SPEEDING;
        } else if ("6".equals(tipType)) {
            return DrivingTipType.NIGHT;
        } else if ("7".equals(tipType)) {
            return DrivingTipType.DISTANCE;
        } else if ("8".equals(tipType)) {
            return DrivingTipType.TIME_OF_DAY;
        } else if ("9".equals(tipType)) {
            return DrivingTipType.SMOOTHNESS;
        } else if ("10".equals(tipType)) {
            return DrivingTipType.ROADS;
        }

        CLog.e(TAG, "Unknown tipType=" + tipType);
        return null;
    }

    public DrivingTipType getTipType() {
        return getDrivingTipType(tipType);
    }

    @Override
    public String toString() {
        return "DrivingTip{" +
                "tipText='" + tipText + '\'' +
                ", tipType='" + tipType + '\'' +
                '}';
    }
}
