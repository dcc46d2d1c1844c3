/*
 * Builds a camera capture source bound to an activity and stores the given request code in the
 * inherited container id. The private constructor leaves create as the only way in, and create
 * rejects a null activity with an INVALID_INPUT MedraException.
 */
package com.zenrolix.androidsdk.internal;

import android.app.Activity;

public final class CameraCaptureSource
extends FragmentHolder
implements CaptureSource {

	private CameraCaptureSource() {
  		super();
    }

	public static CameraCaptureSource create(Activity activity, int requestCode) {

		CameraCaptureSource.requireActivity(activity);
		CameraCaptureSource source = new CameraCaptureSource();
		source.activity = activity;
		source.containerId = requestCode;
		return source;
	}

	private static void requireActivity(Object host) {

		if (host == null) {
			throw new MedraException("Activity or fragment cannot be null", MedraException.ErrorCause.INVALID_INPUT);
		}
	}

	@Override
	public CameraCaptureSource.CaptureType getType() {

		return CaptureSource.CaptureType.CAMERA;
	}

}
