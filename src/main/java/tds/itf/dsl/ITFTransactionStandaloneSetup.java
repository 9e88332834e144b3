package tds.itf.dsl;

import com.google.inject.Guice;
import com.google.inject.Injector;

/**
 * Sets up the ITF script language; its converter needs no bindings.
 */
public class ITFTransactionStandaloneSetup {
	public Injector createInjectorAndDoEMFRegistration() {
		return Guice.createInjector();
	}
}
