package mirevel.asm;

/**
 * Gives the prefix with a number that grows at each call.
 */
public class ClassNameGen {
	private final String prefix;
	private int count;

	public ClassNameGen(String prefix) {
		this.prefix = prefix;
	}

	public String apply() {
		return prefix + ++count;
	}
}
