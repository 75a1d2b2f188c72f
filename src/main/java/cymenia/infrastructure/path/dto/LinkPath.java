/*
 * Holds just the two ends of a path, stored as given with no check of their order or link. In
 * DispatchingExample both ends lie on one link at 0.0 and 1000.0, and the end position's link
 * gives the port joined to the next station.
 */
package cymenia.infrastructure.path.dto;

import java.io.Serializable;

import cymenia.infrastructure.element.dto.RelativePosition;

/**
 * Path along links from a start position to an end position.
 */
public class LinkPath implements Serializable {
    private static final long serialVersionUID = 1L;

    public LinkPath(RelativePosition startPosition, RelativePosition endPosition) {
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public RelativePosition getStartPosition() {
        return startPosition;
    }

    public RelativePosition getEndPosition() {
        return endPosition;
    }

    // --- fields ---------------------------------------------------------------
    private RelativePosition startPosition;
    private RelativePosition endPosition;
}
