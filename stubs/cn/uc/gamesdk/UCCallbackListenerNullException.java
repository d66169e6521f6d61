package cn.uc.gamesdk;

/** Stand-in for the UC game SDK's UCCallbackListenerNullException. */
public class UCCallbackListenerNullException extends Exception {
}
