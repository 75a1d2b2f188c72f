package cymenia.infrastructure.dto;

import cymenia.common.IdObject;

/**
 * Line of a network; its stations are kept by the line service.
 */
public class Line extends IdObject {
    private static final long serialVersionUID = 1L;

    /**
     * A line holds only its network. Lines compare by identity, since neither Line nor IdObject
     * overrides equals.
     */
    public Line(Network network) {
        this.network = network;
    }

    public Network getNetwork() {
        return network;
    }

    // --- fields ---------------------------------------------------------------
    private Network network;
}
