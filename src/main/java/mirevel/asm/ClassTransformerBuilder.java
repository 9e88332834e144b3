/*
 * Chains bytecode rewrites: each registered visitor type makes one full read-and-write pass over
 * the bytes from the previous pass, in registration order, and the final bytes are defined in the
 * shared loader.
 */
package mirevel.asm;

import java.util.ArrayList;
import java.util.List;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;

/**
 * Runs class bytes through each ClassVisitor in order and defines the result in the loader.
 */
public class ClassTransformerBuilder {
	private final InterfaceFactory.Loader loader;
	private final List<Class<? extends ClassVisitor>> transformers = new ArrayList<>();

	public ClassTransformerBuilder(InterfaceFactory.Loader loader) {
		this.loader = loader;
	}

	public ClassTransformerBuilder transformer(Class<? extends ClassVisitor> type) {
		transformers.add(type);
		return this;
	}

	public Class<?> build(byte[] b) throws Exception {
		for (Class<? extends ClassVisitor> type : transformers) {
			ClassWriter writer = new ClassWriter(0);
			// Each visitor needs a public constructor taking the next ClassVisitor; ClassWriter(0)
			// recomputes no frames or max sizes.
			new ClassReader(b).accept(type.getConstructor(ClassVisitor.class).newInstance(writer), 0);
			b = writer.toByteArray();
		}
		return loader.define(b);
	}
}
