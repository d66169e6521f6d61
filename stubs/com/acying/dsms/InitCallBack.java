package com.acying.dsms;

/** Stand-in for the DSms SDK's init callback. */
public interface InitCallBack {
	void initRe(int code);
}
