package dravovan;

/**
 * Gets a pay result code with its result JSON.
 */
public interface PayStatusListener {
	void onPayResult(int code, String data);

	void notifyPayResult(int resultCode);
}
