/*
 * Directed link of one element, created in pairs by InfrastructureElement.createLinks, which wires
 * each link to its reverse through the package-private setReverse. Ports, element and length are
 * fixed at construction. The reverse stays null until createLinks sets it, and
 * RelativePosition.getReverse uses it together with the length to mirror a position.
 */
package cymenia.infrastructure.element.dto;

import java.io.Serializable;

/**
 * Directed link between two ports of one element; every link has a reverse.
 */
public class Link implements Serializable {
    private static final long serialVersionUID = 1L;

    Link(InfrastructureElement infrastructureElement, Port startPort, Port endPort, double length) {
        this.infrastructureElement = infrastructureElement;
        this.startPort = startPort;
        this.endPort = endPort;
        this.length = length;
    }

    public InfrastructureElement getInfrastructureElement() {
        return infrastructureElement;
    }

    public Port getStartPort() {
        return startPort;
    }

    public Port getEndPort() {
        return endPort;
    }

    public Link getReverse() {
        return reverse;
    }

    void setReverse(Link reverse) {
        this.reverse = reverse;
    }

    public double getLength() {
        return length;
    }

    // --- fields ---------------------------------------------------------------
    private InfrastructureElement infrastructureElement;
    private Port startPort;
    private Port endPort;
    private Link reverse;
    private double length;
}
