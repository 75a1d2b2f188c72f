/*
 * Keeps infrastructure elements in memory, grouped first by the id of their station and then by
 * element id, and orders infrastructure objects along a link. Storing assigns an id from the
 * shared ServiceUtility when the element has none, and removing one element or all elements of a
 * station reports each of them to ServiceUtility.onRemove. sortObjectsByLink puts objects in a
 * TreeMap keyed by their position on the link, so the result follows the ordering of
 * RelativePosition.
 */
package cymenia.infrastructure.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import cymenia.infrastructure.dto.Network;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.element.dto.RelativePosition;
import cymenia.infrastructure.object.dto.InfrastructureObject;

public class InfrastructureElementService implements IInfrastructureElementService {

    /**
     * Package-private, so instances are built inside this package with the ServiceUtility that
     * hands out ids and receives removal notifications.
     */
    InfrastructureElementService(ServiceUtility serviceUtility) {
        this.serviceUtility = serviceUtility;
    }

    @Override
    public Collection<InfrastructureElement> findElements() {
        // A new list filled from every station's map, so adding to or removing from it leaves the
        // stored maps unchanged.
        Collection<InfrastructureElement> elements = new ArrayList<>();
        for (Map<Integer, InfrastructureElement> entries : elementMap.values()) {
            elements.addAll(entries.values());
        }
        return elements;
    }

    @Override
    public Collection<InfrastructureElement> findElementsByStation(Station station) {
        Map<Integer, InfrastructureElement> elements = elementMap.get(station.getId());
        if (elements != null) {
            // The view is live: elements stored or removed later for this station show through it,
            // and callers cannot modify it.
            return Collections.unmodifiableCollection(elements.values());
        }
        return new ArrayList<>();
    }

    @Override
    public InfrastructureElement storeElement(InfrastructureElement element) {
        if (element.getId() == null) {
            element.setPersistedId(serviceUtility.generateId());
        }
        // The element must have a station, whose id picks the inner map; that map is created on
        // first use.
        Integer stationId = element.getStation().getId();
        Map<Integer, InfrastructureElement> elements = elementMap.get(stationId);
        if (elements == null) {
            elements = new HashMap<>();
            elementMap.put(stationId, elements);
        }
        // Storing an element whose id is already present replaces the earlier entry.
        elements.put(element.getId(), element);
        return element;
    }

    @Override
    public void removeElement(InfrastructureElement element) {
        Map<Integer, InfrastructureElement> elements = elementMap.get(element.getStation().getId());
        if (elements != null) {
            elements.remove(element.getId());
        }
        // onRemove is called even when the element was not found in the map.
        serviceUtility.onRemove(element);
    }

    /**
     * Reports every element of the station to onRemove, then drops the station's whole map, so
     * findElementsByStation afterwards returns an empty list.
     */
    void cascadeDelete(Station station) {
        Map<Integer, InfrastructureElement> elements = elementMap.get(station.getId());
        if (elements != null) {
            for (InfrastructureElement element : elements.values()) {
                serviceUtility.onRemove(element);
            }
            elementMap.remove(station.getId());
        }
    }

    @Override
    public void storeNeighbours(Collection<InfrastructureElement> elements) {
        // not implemented
    }

    @Override
    public Map<Integer, InfrastructureElement> loadNeighbours(Network network) {
        // not implemented
        return null;
    }

    @Override
    public Collection<InfrastructureObject> sortObjectsByLink(Collection<InfrastructureObject> objects,
            Link link) {
        TreeMap<RelativePosition, InfrastructureObject> map = new TreeMap<>();
        for (InfrastructureObject object : objects) {
            RelativePosition position = object.getPosition(link);
            if (position != null) {
                // Objects at positions that compare equal as RelativePosition overwrite each
                // other, so only the last one stays in the result.
                map.put(position, object);
            } else {
                // also look for reverse position if object is unidirectional
                if (object.isUnidirectional()) {
                    // A unidirectional object placed on the reversed link is found there, and its
                    // position is reversed back so it sorts in this link's direction.
                    position = object.getPosition(link.getReverse());
                    if (position != null) {
                        map.put(position.getReverse(), object);
                    }
                }
            }
        }
        // Objects with no position on the link, or on its reverse for unidirectional ones, are
        // left out.
        return Collections.unmodifiableCollection(map.values());
    }

    // --- fields ---------------------------------------------------------------
    private ServiceUtility serviceUtility;
    private Map<Integer, Map<Integer, InfrastructureElement>> elementMap = new HashMap<>();
}
