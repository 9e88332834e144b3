package mirevel.convert;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.emf.common.util.URI;

/**
 * Turns an ITF script, one "<field name> <length>" a line in message order, into a Java class
 * named as the script whose packData pads "|"-separated values into a fixed-width message and
 * whose unpackData prints that message's fields.
 */
public class DslToJava {
	public void runGenerator(URI source, URI target) throws Exception {
		File dsl = new File(source.toString());
		String name = dsl.getName().substring(0, dsl.getName().indexOf("."));
		String names = "", lengths = "";
		List<String> lines = Files.readAllLines(dsl.toPath());
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i).trim();
			if (line.isEmpty())
				continue;
			if (!line.matches("\\w+\\s+\\d+"))
				throw new IllegalArgumentException(String.format("%s:%d: %s", dsl, i + 1, lines.get(i)));
			String[] field = line.split("\\s+");
			names += "\"" + field[0] + "\",";
			lengths += field[1] + ",";
		}
		new File(target.toString()).mkdirs();
		Files.writeString(new File(target + name + ".java").toPath(), """
				public class %s {
					String[] names = {%s};
					int[] lengths = {%s};

					public void packData(String input) {
						String[] values = input.split("[|]", -1);
						StringBuilder out = new StringBuilder();
						for (int i = 0; i < names.length; i++)
							out.append((values[i] + " ".repeat(lengths[i])).substring(0, lengths[i]));
						System.out.println(out);
					}

					public void unpackData(String input) {
						for (int i = 0, at = 0; i < names.length; at += lengths[i++])
							System.out.println(names[i] + "=" + input.substring(at, at + lengths[i]).trim());
					}
				}
				""".formatted(name, names, lengths));
	}
}
