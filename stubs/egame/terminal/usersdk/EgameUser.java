/* Stand-in for the Egame user SDK: signs in a user made from the client id. */
package egame.terminal.usersdk;

import android.app.Activity;

public class EgameUser {
	public static void start(Activity activity, int clientId, CallBackListener listener) {
		listener.onSuccess("egame-" + clientId);
	}
}
