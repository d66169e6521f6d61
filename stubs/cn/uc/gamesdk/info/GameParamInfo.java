/* Stand-in for the UC game SDK's game settings: keeps the game id. */
package cn.uc.gamesdk.info;

public class GameParamInfo {
	public int gameId;

	public void setCpId(int v) {
	}

	public void setGameId(int v) {
		gameId = v;
	}

	public void setServerId(int v) {
	}

	public void setFeatureSwitch(FeatureSwitch v) {
	}
}
