/*
 * Stand-in for cocos2d-x's Lua bridge, in place of the Lua VM: each call to a Lua function is
 * printed as "lua <id> <- <value>" and kept in calls as "<id> <- <value>", in order.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Cocos2dxLuaJavaBridge {

	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		System.out.println("lua " + luaFunctionId + " <- " + value);
		calls.add(luaFunctionId + " <- " + value);
	}

	/**
	 * Empty here; cocos2d-x frees the Lua function's reference.
	 */
	public static void releaseLuaFunction(int luaFunctionId) {
	}
}
