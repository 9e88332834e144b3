package mirevel;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import mirevel.context.Context;
import mirevel.dsl.itf.ItfModule;
import mirevel.engine.IItf;
import mirevel.util.ResourceLocator;

/**
 * Loads the scripts of app args[0], then runs "pack <itf>.<code> <values>" and
 * "unpack <itf>.<code> <message>" read one a line.
 */
public class Main {
	public static void main(String[] args) throws Exception {
		new ItfModule().loadItfFiles(new ResourceLocator(args[0]), Main.class.getClassLoader());
		IItf itf = Context.getPrototype().getInstance(IItf.class);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] command = line.split(" ", 3);
			try {
				if (command[0].equals("pack"))
					itf.packData(command[1], command[2]);
				else if (command[0].equals("unpack"))
					itf.unpackData(command[1], command[2]);
				else
					System.out.println("未知命令: " + line);
			} catch (Exception e) {
				System.out.println(e);
			}
		}
	}
}
