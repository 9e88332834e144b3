/*
 * Prints one String.format line to standard output.
 */
package mirevel.engine.context;

public class Log {
	public static void info(String format, Object... args) {
		System.out.println(String.format(format, args));
	}
}
