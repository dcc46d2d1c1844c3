/*
 * Server response wrapping a list of driving tips; size reads the list directly, so tips must be
 * set before it is called.
 */
package com.talvario.sdk.types;

import java.util.List;

public class DrivingTips extends AppServerResponse {

	public List<DrivingTip> tips;

	public DrivingTips() {
	}

	public DrivingTips(List<DrivingTip> tips) {
		this.tips = tips;
	}

    public int size() {
        return tips.size();
    }

	@Override
	public String toString()
	{
		return "DrivingTips{" + "tips=" + tips +
				"} " + super.toString();
	}
}
