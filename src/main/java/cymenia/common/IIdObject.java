/*
 * Contract for objects with an Integer id and a settable persisted id.
 */
package cymenia.common;

public interface IIdObject {

	boolean setPersistedId(Integer persistedId);

	Integer getId();

}
