/*
 * Wraps a list of infrastructure elements as a graph object, so a GraphNode can hold it in the
 * mesoscopic route graph. The list is stored as given, not copied, and getElements returns that
 * same list.
 */
package cymenia.infrastructure.mesoscopic;

import java.util.List;

import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.utilities.GraphObject;

/**
 * Node of the mesoscopic route graph, made of infrastructure elements.
 */
public class RouteNode extends GraphObject {
    private static final long serialVersionUID = 1L;

    public RouteNode(List<InfrastructureElement> elements) {
        this.elements = elements;
    }

    public List<InfrastructureElement> getElements() {
        return elements;
    }

    // --- fields ---------------------------------------------------------------
    private List<InfrastructureElement> elements;
}
