/*
 * Routes pack and unpack calls to ITF classes registered by name. Each call takes the supplier's
 * current class, creates a new instance through its no-argument constructor, and runs it as an
 * IInternalItf.
 */
package mirevel.engine;

import com.google.common.base.Supplier;
import com.google.common.collect.Maps;

import java.util.Map;

import mirevel.engine.context.Log;

public class ItfEngine  implements IItf{
	
	/**
	 * Registering a name again replaces its supplier.
	 */
	Map<String, Supplier<Class>> itfs = Maps.newHashMap();
	public void loadItf(String name, Supplier<Class> sup) {
		itfs.put(name, sup);
	}
	@Override
	public void packData(String type,String input) throws Exception {
		// For type order.itf the name is order, and a type without a dot throws before any lookup.
		String name = type.substring(0, type.indexOf("."));
		Supplier<Class> itf=itfs.get(name);
		if (itf!=null){
			itfs.put(name, itf);
			IInternalItf instance;
			try {
				// Each call creates a new instance from the supplier's current class. Failures are
				// logged and rethrown.
				instance = (IInternalItf)itf.get().newInstance();
				instance.packData(input);
			} catch (Exception e) {
				Log.info("执行ITF文件%s异常",name);
				e.printStackTrace();
				throw e;
			}
			
		}else{
			throw new RuntimeException("没有定义ITF文件"+name);
		}		
	}
	
	/**
	 * Same lookup and error handling as packData, but calls unpackData on the new instance.
	 */
	@Override
	public void unpackData(String type,String input) throws Exception {
		String name = type.substring(0, type.indexOf("."));
		Supplier<Class> itf=itfs.get(name);
		if (itf!=null){
			itfs.put(name, itf);
			IInternalItf instance;
			try {
				instance = (IInternalItf)itf.get().newInstance();
				instance.unpackData(input);
			} catch (Exception e) {
				Log.info("执行ITF文件%s异常",name);
				e.printStackTrace();
				throw e;
			}
			
		}else{
			throw new RuntimeException("没有定义ITF文件"+name);
		}		
	}
}
