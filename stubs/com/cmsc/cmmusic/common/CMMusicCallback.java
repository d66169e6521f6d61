package com.cmsc.cmmusic.common;

/** Stand-in for the CMMusic SDK's callback. */
public interface CMMusicCallback {
	void operationResult(Object result);
}
