/* Stand-in for the WSJ pay SDK's response. */
package com.wsj.pay.api;

public class APWSJResponse {
	public int resultCode;
}
