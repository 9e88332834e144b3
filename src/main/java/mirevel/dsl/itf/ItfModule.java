package mirevel.dsl.itf;

import com.google.inject.Injector;

import java.io.File;

import mirevel.annotations.AfterConfig;
import mirevel.context.Context;
import mirevel.convert.DslToJava;
import mirevel.engine.IItf;
import mirevel.engine.ItfEngine;
import mirevel.engine.context.Log;
import mirevel.util.ResourceLocator;

import tds.itf.dsl.ITFTransactionStandaloneSetup;

public class ItfModule {
	@AfterConfig
	public IItf loadItfFiles(
			ResourceLocator rl,
			final ClassLoader loader){
		ITFTransactionStandaloneSetup setup  = new ITFTransactionStandaloneSetup();
		Injector injector = setup.createInjectorAndDoEMFRegistration();
		DslToJava interpret = injector.getInstance(DslToJava.class);
		
		ItfEngine engine = new ItfEngine();
		File dir = rl.getFile("itf");
		Log.info("循环加载scripts目录下所有脚本文件");
	    // listFiles() returns null if "itf" is not a readable directory, so this loop would throw.
	    for(File file : dir.listFiles()) {
	    	String path=file.getPath();
	    	Log.info("加载script文件: %s",path);
	    	// The name is the text before the first dot and the type is everything after it, so
	    	// "a.b.itf" gives type "b.itf" and is skipped, as is a name with no dot.
	    	if(file.getName().indexOf(".")<0) continue;
	    	String name=file.getName().substring(0,file.getName().indexOf("."));
	    	String type=file.getName().substring(file.getName().indexOf(".")+1);
	    	boolean create=type.equals("itf");
	    	if(create){	
	    		ReloadableITF reloadableItf = new ReloadableITF(file,rl,loader,interpret,true);
	    		reloadableItf.get();
	    		engine.loadItf(name, reloadableItf);
	    	}
	    	
	    }
	    // Registers the engine as the IItf instance in the prototype context.
	    return (IItf) Context.getPrototype().setInstance(IItf.class, engine);
	}
}
