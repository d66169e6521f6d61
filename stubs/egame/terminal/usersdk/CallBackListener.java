package egame.terminal.usersdk;

/** Stand-in for the Egame user SDK's login listener. */
public interface CallBackListener {
	void onCancel();

	void onFailed(int errCode);

	void onSuccess(String thirdUserId);
}
