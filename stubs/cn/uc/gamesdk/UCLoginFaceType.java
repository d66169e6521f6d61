package cn.uc.gamesdk;

/** Stand-in for the UC game SDK's UCLoginFaceType. */
public enum UCLoginFaceType {
	USE_WIDGET
}
