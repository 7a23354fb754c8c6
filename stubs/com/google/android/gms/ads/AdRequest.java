// Stand-in for the ad SDK's AdRequest: no ad service is reached. See README.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
