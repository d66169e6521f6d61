/*
 * Stand-in switch shared by every billing stand-in in stubs/ (pay SDKs, carrier billing, SMS
 * carrier, web pay pages). Billing answers unpaid unless a test's own call sets {@link #pay}.
 */
package standin;

/**
 * Holds one static flag; nothing here resets it.
 */
public final class StandIn {
	/** Set only by tests: when true, billing stand-ins answer paid. */
	public static volatile boolean pay = false;

	private StandIn() {
	}
}
