/* Stand-in for the DSms SDK's init callback. */
package com.acying.dsms;

public interface InitCallBack {
	void initRe(int code);
}
