package mirevel.asm;

/**
 * Makes classes for one interface, which it holds.
 */
public class ContextBytecodeFactory {
	final Class<?> type;

	public ContextBytecodeFactory(Class<?> type) {
		this.type = type;
	}
}
