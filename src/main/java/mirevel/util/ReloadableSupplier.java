package mirevel.util;

import com.google.common.base.Supplier;

import java.io.File;

/**
 * Supplies what create() builds from f; with autoReload it is built again once f changes.
 */
public abstract class ReloadableSupplier<T> implements Supplier<T> {
	protected final File f;
	protected T ref;
	private final boolean autoReload;
	private long modified;

	public ReloadableSupplier(File f, boolean autoReload) {
		this.f = f;
		this.autoReload = autoReload;
	}

	public abstract void create();

	@Override
	public synchronized T get() {
		long lastModified = f.lastModified();
		if (ref == null || autoReload && lastModified != modified) {
			modified = lastModified;
			create();
		}
		return ref;
	}
}
