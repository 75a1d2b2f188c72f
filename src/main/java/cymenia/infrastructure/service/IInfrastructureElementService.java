package cymenia.infrastructure.service;

import java.util.Collection;
import java.util.Map;

import cymenia.infrastructure.dto.Network;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.object.dto.InfrastructureObject;

/**
 * Element store; elements are grouped per station.
 */
public interface IInfrastructureElementService {

    /**
     * @return all elements
     */
    public Collection<InfrastructureElement> findElements();

    /**
     * @param station
     * @return elements for station
     */
    public Collection<InfrastructureElement> findElementsByStation(Station station);

    /**
     * Stores an element in its station.
     * If id == null an id is generated.
     * @param element
     * @return stored element
     */
    public InfrastructureElement storeElement(InfrastructureElement element);

    /**
     * Removes element.
     * @param element
     */
    public void removeElement(InfrastructureElement element);

    /**
     * Stores all neighbours which are set.
     * @param elements
     */
    public void storeNeighbours(Collection<InfrastructureElement> elements);

    /**
     * Loads all neighbours for loaded elements for given network.
     * @param network
     * @return id, neighbour
     */
    public Map<Integer, InfrastructureElement> loadNeighbours(Network network);

    /**
     * Sorts objects for given link.
     * @param objects
     * @param link
     * @return sorted collection, objects without positions on link are not in returned collection
     */
    public Collection<InfrastructureObject> sortObjectsByLink(Collection<InfrastructureObject> objects,
            Link link);
}
