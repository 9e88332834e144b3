package mirevel.asm;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Records a bytecode factory per interface; loader is a new child of the parent, so a class
 * rebuilt under the same name can be defined again.
 */
public class InterfaceFactory {
	public final Loader loader;
	final Supplier<String> names;
	final Map<Class<?>, ContextBytecodeFactory> factories = new HashMap<>();

	public InterfaceFactory(ClassLoader parent, Supplier<String> names) {
		this.loader = new Loader(parent);
		this.names = names;
	}

	public void addBytecodeFactory(Class<?> type, ContextBytecodeFactory factory) {
		factories.put(type, factory);
	}

	public static class Loader extends ClassLoader {
		Loader(ClassLoader parent) {
			super(parent);
		}

		Class<?> define(byte[] b) {
			return defineClass(null, b, 0, b.length);
		}
	}
}
