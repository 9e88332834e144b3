package mirevel.context;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds one instance a type; the prototype context is shared by the whole program.
 */
public class Context {
	private static final Context prototype = new Context();
	private final Map<Class<?>, Object> instances = new HashMap<>();

	public static Context getPrototype() {
		return prototype;
	}

	public Object setInstance(Class<?> type, Object instance) {
		instances.put(type, instance);
		return instance;
	}

	public <T> T getInstance(Class<T> type) {
		return type.cast(instances.get(type));
	}
}
