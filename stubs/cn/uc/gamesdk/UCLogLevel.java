/* Stand-in for the UC game SDK's UCLogLevel. */
package cn.uc.gamesdk;

public enum UCLogLevel {
	DEBUG
}
