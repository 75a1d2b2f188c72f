package cymenia.infrastructure.object.dto;

import java.util.HashMap;
import java.util.Map;

import cymenia.common.IdObject;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.element.dto.RelativePosition;

/**
 * Object placed on links; a unidirectional object holds for the direction of its links only.
 */
public class InfrastructureObject extends IdObject {
    private static final long serialVersionUID = 1L;

    public InfrastructureObject(boolean unidirectional) {
        // The flag is only stored here; positions are looked up per link whatever its value.
        this.unidirectional = unidirectional;
    }

    /**
     * Places the object at position, replacing an earlier position on the same link.
     * @param position
     */
    public void addPosition(RelativePosition position) {
        // One position per link, keyed by link identity. A link and its reverse are separate keys,
        // so placing the object on one does not place it on the other.
        positions.put(position.getLink(), position);
    }

    /**
     * @param link
     * @return position on link, null if the object is not placed on it
     */
    public RelativePosition getPosition(Link link) {
        return positions.get(link);
    }

    public boolean isUnidirectional() {
        return unidirectional;
    }

    // --- fields ---------------------------------------------------------------
    private boolean unidirectional;
    private Map<Link, RelativePosition> positions = new HashMap<>();
}
