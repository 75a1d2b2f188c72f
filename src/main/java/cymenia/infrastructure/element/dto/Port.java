package cymenia.infrastructure.element.dto;

import java.io.Serializable;

/**
 * Port of an element; joined to the port of the adjoining element, or open.
 */
public class Port implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Package-private, so ports come from the InfrastructureElement constructor. neighbour stays
     * null until connect is called.
     */
    Port(InfrastructureElement infrastructureElement) {
        this.infrastructureElement = infrastructureElement;
    }

    public InfrastructureElement getInfrastructureElement() {
        return infrastructureElement;
    }

    /**
     * @return port of the adjoining element, null at an open end
     */
    public Port getNeighbour() {
        return neighbour;
    }

    /**
     * Joins this port and the given port both ways.
     * @param port
     */
    public void connect(Port port) {
        // Sets both sides, so each port finds the other. port must not be null.
        neighbour = port;
        port.neighbour = this;
    }

    // --- fields ---------------------------------------------------------------
    private InfrastructureElement infrastructureElement;
    private Port neighbour;
}
