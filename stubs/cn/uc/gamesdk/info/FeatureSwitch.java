package cn.uc.gamesdk.info;

/** Stand-in for the UC game SDK's feature switch. */
public class FeatureSwitch {
	public FeatureSwitch(boolean a, boolean b) {
	}
}
