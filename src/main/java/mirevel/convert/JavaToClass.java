package mirevel.convert;

import javax.tools.ToolProvider;

/**
 * Compiles <dir><name>.java with the JDK's compiler; the class lands beside it.
 */
public class JavaToClass {
	public static void compile(String dir, String name, ClassLoader loader) {
		if (ToolProvider.getSystemJavaCompiler().run(null, null, null, dir + name + ".java") != 0)
			throw new IllegalStateException("编译失败: " + dir + name + ".java");
	}
}
