package com.example.unipaychannel;

/** Stand-in for the Unicom channel SDK's pay callback. */
public interface CallLister {
	void result(int resultcode);
}
