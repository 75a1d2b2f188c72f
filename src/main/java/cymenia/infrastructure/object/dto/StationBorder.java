package cymenia.infrastructure.object.dto;

import cymenia.infrastructure.element.dto.InfrastructureElement;

/**
 * Border of a station, placed on an element of that station.
 */
public class StationBorder extends InfrastructureObject {
    private static final long serialVersionUID = 1L;

    public StationBorder(InfrastructureElement element) {
        // Bidirectional like stops. A border is not an operational point, so
        // OperationalPointService does not store it.
        super(false);
        this.element = element;
    }

    public InfrastructureElement getElement() {
        return element;
    }

    // --- fields ---------------------------------------------------------------
    private InfrastructureElement element;
}
