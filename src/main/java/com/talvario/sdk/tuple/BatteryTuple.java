/*
 * Carries one battery reading as eleven public final fields: level and scale, health, plug and
 * status codes, presence, technology, temperature, voltage, and low and power-save flags. The
 * constructor stores every value exactly as passed, with no validation or conversion; level is not
 * turned into a percentage. equals and hashCode cover all eleven fields, so two readings with
 * identical values compare equal and hash alike.
 */
package com.talvario.sdk.tuple;

public class BatteryTuple extends Tuple {

    public final int level;
    public final int health;
    public final int plugged;
    public final int scale;
    public final boolean present;
    public final int status;
    public final String technology;
    public final int temperature;
    public final int voltage;
    public final boolean low;
    public final boolean powerSave;

    public BatteryTuple(int level, int health, int plugged, int scale, boolean present,
                        int status, String technology, int temperature, int voltage, boolean low, boolean powerSave) {
        this.level = level;
        this.health = health;
        this.plugged = plugged;
        this.scale = scale;
        this.present = present;
        this.status = status;
        this.technology = technology;
        this.temperature = temperature;
        this.voltage = voltage;
        this.low = low;
        this.powerSave = powerSave;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // This is an exact class match, not instanceof, so an instance of any subclass never
        // equals a BatteryTuple. A null argument returns false here.
        if (obj == null || BatteryTuple.class != obj.getClass()) {
            return false;
        }

        BatteryTuple that = (BatteryTuple) obj;

        if (level != that.level) {
            return false;
        }
        if (health != that.health) {
            return false;
        }
        if (plugged != that.plugged) {
            return false;
        }
        if (scale != that.scale) {
            return false;
        }
        if (present != that.present) {
            return false;
        }
        if (status != that.status) {
            return false;
        }
        if (temperature != that.temperature) {
            return false;
        }
        if (voltage != that.voltage) {
            return false;
        }
        // technology is the only reference field. Two nulls count as equal, while a null against a
        // non-null counts as unequal.
        if (technology != null ? !technology.equals(that.technology) : that.technology != null) {
            return false;
        }

        if (low != that.low) {
            return false;
        }
        return powerSave == that.powerSave;
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 fold over the fields equals compares, with a null
        // technology contributing 0. For example, level 50 then health 2 gives 50, then 31*50+2 =
        // 1552, before plugged is folded in; larger values simply wrap in int arithmetic.
        int result = level;
        result = 31 * result + health;
        result = 31 * result + plugged;
        result = 31 * result + scale;
        result = 31 * result + (present ? 1 : 0);
        result = 31 * result + status;
        result = 31 * result + (technology != null ? technology.hashCode() : 0);
        result = 31 * result + temperature;
        result = 31 * result + voltage;
        result = 31 * result + (low ? 1 : 0);
        result = 31 * result + (powerSave ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The fields print in a different order from the constructor, with scale before plugged.
        // powerSave is printed under the key power_save.
        return "BatteryTuple [level=" + level + ", health=" + health + ", scale=" + scale
                + ", plugged=" + plugged + ", status=" + status
                + ", technology=" + technology + ", temperature=" + temperature
                + ", voltage=" + voltage + ", low=" + low + ", power_save=" + powerSave + "]";
    }
}
