package cymenia.infrastructure.dto;

import cymenia.common.IdObject;

/**
 * Network of stations with no track connection to another network.
 */
public class Network extends IdObject {
    /**
     * Carries no state beyond the id; networks compare by identity.
     */
    private static final long serialVersionUID = 1L;
}
