/*
 * Holds the application context in a static field for code that needs a Context without an
 * activity.
 */
package dravovan;

import android.content.Context;

/**
 * The application context, set by OGSdkPlatform.initSDK before any channel is built.
 */
public class AppContext {
	public static Context context;
}
