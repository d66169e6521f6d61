/* Stand-in for the Egame user SDK's login listener. */
package egame.terminal.usersdk;

public interface CallBackListener {
	void onCancel();

	void onFailed(int errCode);

	void onSuccess(String thirdUserId);
}
