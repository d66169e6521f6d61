/*
 * Declares the callback that receives a server query's answer as text.
 */
package com.og.unite.main;

/**
 * Gets the server's answer to a query, as JSON text.
 */
public interface OGSdkCallback {
	void onFinished(String data);
}
