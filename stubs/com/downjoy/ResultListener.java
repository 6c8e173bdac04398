// Stand-in for the Downjoy SDK.
package com.downjoy;

public interface ResultListener {

	void onResult(Object result);
}
