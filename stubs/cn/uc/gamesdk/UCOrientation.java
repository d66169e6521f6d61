/* Stand-in for the UC game SDK's UCOrientation. */
package cn.uc.gamesdk;

public enum UCOrientation {
	LANDSCAPE
}
