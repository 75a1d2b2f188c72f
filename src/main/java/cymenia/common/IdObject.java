package cymenia.common;

import java.io.Serializable;

/**
 * Base of all stored objects: the id is null until a service stores the object and is set once.
 */
public abstract class IdObject implements IIdObject, Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public Integer getId() {
        return id;
    }

    /**
     * Sets the id only when none is set yet.
     * @param persistedId
     * @return true if the id was set
     */
    @Override
    public boolean setPersistedId(Integer persistedId) {
        // A second call keeps the first id and returns false. Passing null while no id is set
        // leaves it unset, so a later call can still set one.
        if (id != null) {
            return false;
        }
        id = persistedId;
        return true;
    }

    // --- fields ---------------------------------------------------------------
    private Integer id;
}
