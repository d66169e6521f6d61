/* Stand-in for the CMMusic SDK's callback. */
package com.cmsc.cmmusic.common;

public interface CMMusicCallback {
	void operationResult(Object result);
}
