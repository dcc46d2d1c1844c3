/*
 * A two-valued duty state: on duty or off duty.
 */
package com.talvario.sdk.types;

public enum DriverSchedule {
	ON_DUTY, OFF_DUTY
}
