// Stand-in for the Downjoy SDK.
package com.downjoy;

public interface InitListener {

	void onInitComplete();
}
