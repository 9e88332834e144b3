package mirevel.util;

import java.io.File;

/**
 * Finds an application's files under app/<name>/ in the working folder.
 */
public class ResourceLocator {
	private final String app;

	public ResourceLocator(String app) {
		this.app = app;
	}

	public File getFile(String path) {
		return new File("app/" + app + "/" + path);
	}
}
