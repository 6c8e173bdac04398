// Stand-in for the BzSDK host: the channel's settings.
package com.bzsuper.sdk;

import java.util.Map;

public class SDKParams {

	private final Map<String, String> params;

	public SDKParams(Map<String, String> params) {
		this.params = params;
	}

	public String getString(String key) {
		return params.get(key);
	}
}
