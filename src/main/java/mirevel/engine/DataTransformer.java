/*
 * A bytecode pass that appends IInternalItf to each visited class's interface list, passing every
 * other event on unchanged.
 */
package mirevel.engine;

import java.util.Arrays;

import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * Adds IInternalItf to a generated script class's interfaces.
 */
public class DataTransformer extends ClassVisitor {
	public DataTransformer(ClassVisitor next) {
		super(Opcodes.ASM9, next);
	}

	@Override
	public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
		// Growing by one keeps declared interfaces first; a class declaring none gets just
		// IInternalItf.
		String[] all = Arrays.copyOf(interfaces, interfaces.length + 1);
		all[interfaces.length] = Type.getInternalName(IInternalItf.class);
		super.visit(version, access, name, signature, superName, all);
	}
}
