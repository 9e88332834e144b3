/*
 * Turns one ITF script file into a loaded Class. The DSL generator writes Java, that Java is
 * compiled, and the bytes are rewritten by a DataTransformer before being defined. create() stores
 * the result in the inherited ref.
 */
package mirevel.dsl.itf;

import com.google.common.io.Files;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xtext.xbase.lib.Exceptions;

import mirevel.asm.ClassNameGen;
import mirevel.asm.ClassTransformerBuilder;
import mirevel.asm.ContextBytecodeFactory;
import mirevel.asm.InterfaceFactory;
import mirevel.convert.DslToJava;
import mirevel.convert.JavaToClass;
import mirevel.engine.DataTransformer;
import mirevel.engine.context.Log;
import mirevel.util.ReloadableSupplier;
import mirevel.util.ResourceLocator;

public class ReloadableITF extends ReloadableSupplier<Class>{

	private DslToJava interpret;
	final private ResourceLocator rl;
	/**
	 * Parent loader used both to compile the generated Java and by the interface factory that
	 * defines the final class.
	 */
	private ClassLoader parent;
	
	public ReloadableITF( File f,
			ResourceLocator rl,ClassLoader loader,
			DslToJava interpret,boolean autoReload) {
		super(f, autoReload);
		this.rl=rl;
		this.parent=loader;
		this.interpret=interpret;
	}

	public void create() {
		ref=loadScriptClass(f);
	}
	
	public Class loadScriptClass(File dslFile){
		try{
			Log.info("装载script定义类："+dslFile.getPath(), new Object());  
			// The class name is the file name up to its first dot, so a file name without a dot
			// throws here.
			String name=dslFile.getName().substring(0,dslFile.getName().indexOf("."));
			// For order.itf, with the itf directory inside app1, the source URI is
			// app/app1/itf/order.itf and the output URI is tmp/app1/.
			URI strSourceURI = URI.createURI("app/"+rl.getFile("itf").getParentFile().getName()+"/itf/"+dslFile.getName());
			URI strURI = URI.createURI("tmp/"+rl.getFile("itf").getParentFile().getName()+"/");
			interpret.runGenerator(strSourceURI, strURI);
			JavaToClass.compile(strURI.toString(),name, parent);
			Log.info("java文件转换class文件完成！");
		    // The output URI ends in a slash, so in that example this reads tmp/app1/order.class.
		    File classFile = new File(strURI + name +".class");
		    ClassNameGen ng = new ClassNameGen("mirevel.transactionProxy");
			InterfaceFactory interfaceFactory = new InterfaceFactory(parent, () -> ng.apply());
			ContextBytecodeFactory bytecodeFactory = new ContextBytecodeFactory(Runnable.class);
			interfaceFactory.addBytecodeFactory(Runnable.class, bytecodeFactory);			
			final byte[] b = Files.toByteArray(classFile);
			return new ClassTransformerBuilder(interfaceFactory.loader)
					.transformer(DataTransformer.class).build(b);

		}catch(final Exception e){  
		   // Rethrows the original exception unchecked, without wrapping it.
		   throw Exceptions.sneakyThrow(e);  
		}
	}
}
