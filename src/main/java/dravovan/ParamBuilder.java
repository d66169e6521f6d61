package dravovan;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects named values for a log line; toString gives "{name=value, ...}" in the order added.
 */
public class ParamBuilder {
	private final Map<String, Object> values;

	public ParamBuilder(Map<String, Object> initial) {
		values = initial == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<String, Object>(initial);
	}

	public ParamBuilder add(String name, Object value) {
		values.put(name, value);
		return this;
	}

	public ParamBuilder put(String name, Object value) {
		return add(name, value);
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
