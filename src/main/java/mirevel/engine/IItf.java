/*
 * Entry point where the type picks a registered ITF by its prefix before the first dot.
 */
package mirevel.engine;

public interface IItf {
	public void packData(String type,String input) throws Exception;
	public void unpackData(String type,String input) throws Exception;
}
