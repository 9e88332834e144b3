/*
 * Tests the IItf that loading an app's scripts puts in the prototype context: packing pads values
 * to field widths, unpacking cuts by widths, an edited script is rebuilt on the next call, and bad
 * calls or scripts throw. A scratch app folder is written where needed and removed after each
 * test.
 */
package mirevel.dsl.itf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Comparator;

import org.junit.After;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import mirevel.context.Context;
import mirevel.engine.IItf;
import mirevel.util.ResourceLocator;

public class ItfModuleTest {
	private final File script = new File("app/itftest/itf/t.itf");

	private IItf load(String app) {
		new ItfModule().loadItfFiles(new ResourceLocator(app), getClass().getClassLoader());
		return Context.getPrototype().getInstance(IItf.class);
	}

	private void write(String text) throws Exception {
		script.getParentFile().mkdirs();
		Files.writeString(script.toPath(), text);
	}

	/**
	 * Swaps System.out for an in-memory stream during the call and restores it in finally, even if
	 * the call throws.
	 */
	private String printed(ThrowingRunnable call) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			call.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@After
	public void removeTestApp() throws Exception {
		// Reverse order deletes the deepest paths first, so each folder is empty before it is
		// removed.
		if (script.exists())
			Files.walk(new File("app/itftest").toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
	}

	@Test
	public void packsValues() throws Throwable {
		IItf itf = load("demo");
		// Widths read off the expected text: "Tom" is padded to 10, "100" to 8.
		assertEquals("Tom       100     \n", printed(() -> itf.packData("demo.t1", "Tom|100")));
	}

	@Test
	public void unpacksMessage() throws Throwable {
		IItf itf = load("demo");
		assertEquals("name=Tom\namount=100\n", printed(() -> itf.unpackData("demo.t1", "Tom       100     ")));
	}

	@Test
	public void rebuildsEditedScriptOnNextCall() throws Throwable {
		write("a 3\n");
		IItf itf = load("itftest");
		assertEquals("ab \n", printed(() -> itf.packData("t.x", "ab")));
		write("a 5\n");
		// Moving the timestamp two seconds ahead makes the edit visible where file times are
		// coarse; only the ending is checked, since other lines may print first.
		script.setLastModified(script.lastModified() + 2000);
		assertTrue(printed(() -> itf.packData("t.x", "ab")).endsWith("\nab   \n"));
	}

	@Test
	public void unknownItfOrBadInputThrows() {
		IItf itf = load("demo");
		assertEquals("没有定义ITF文件nope", assertThrows(RuntimeException.class, () -> itf.packData("nope.t1", "Tom")).getMessage());
		assertThrows(Exception.class, () -> itf.packData("demo.t1", "Tom"));
		assertThrows(Exception.class, () -> itf.unpackData("demo.t1", "Tom"));
	}

	@Test
	public void badScriptLineIsReported() throws Exception {
		write("a 3\nb x\n");
		assertTrue(assertThrows(IllegalArgumentException.class, () -> load("itftest")).getMessage().endsWith("t.itf:2: b x"));
	}
}
