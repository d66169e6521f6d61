/*
 * Abstract common supertype of these channels. Everything they use, such as activity, statement
 * and notifyResult, comes from AbstractChannel.
 */
package dravovan;

public abstract class ThirdPayBase extends AbstractChannel{
	
}
