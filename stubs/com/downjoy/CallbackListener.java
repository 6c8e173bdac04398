// Stand-in for the Downjoy SDK: answers a dialog with a status and its data.
package com.downjoy;

public interface CallbackListener<T> {

	void callback(int status, T data);
}
