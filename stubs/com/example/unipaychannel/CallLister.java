/* Stand-in for the Unicom channel SDK's pay callback. */
package com.example.unipaychannel;

public interface CallLister {
	void result(int resultcode);
}
