/*
 * Contract that each generated ITF class is cast to and run through.
 */
package mirevel.engine;

public interface IInternalItf {
	public void packData(String input) throws Exception;
	public void unpackData(String input) throws Exception;
}
