package cymenia.simulation.train;

import cymenia.common.IdObject;

/**
 * Train of the simulation.
 */
public class Train extends IdObject {
    /**
     * Serialization version of a train; change it when the stored form changes.
     */
    private static final long serialVersionUID = 1L;
}
