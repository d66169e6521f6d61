package dravovan;

/**
 * Dialog answers: onAction for the confirm form (0 OK, 3 cancel), onCallBack when a result dialog closes.
 */
public interface DialogCallback {
	default void onAction(String text, int action) {
	}

	default void onCallBack(String text, int code) {
	}
}
