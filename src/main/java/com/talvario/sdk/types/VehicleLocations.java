/*
 * Response type, extending AppServerResponse, whose list of VehicleLocation entries is named tags.
 */
package com.talvario.sdk.types;

import java.util.List;

public class VehicleLocations extends AppServerResponse {

	public List<VehicleLocation> tags;

	@Override
	public String toString() {
		return "VehicleLocations{" +
				"tags=" + tags +
				'}';
	}
}
