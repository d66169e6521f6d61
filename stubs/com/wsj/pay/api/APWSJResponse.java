package com.wsj.pay.api;

/** Stand-in for the WSJ pay SDK's response. */
public class APWSJResponse {
	public int resultCode;
}
