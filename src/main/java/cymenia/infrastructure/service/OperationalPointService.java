/*
 * Stores stops, measurement points and signals through one private method. That method assigns an
 * id from ServiceUtility when the point has none, then files the point under its station's id and
 * its name. Lookups by station or by name go through this two-level map, while the search by link
 * scans every stored point and asks each one for a position on the link.
 */
package cymenia.infrastructure.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.object.dto.IOperationalPoint;
import cymenia.infrastructure.object.dto.MeasurementPoint;
import cymenia.infrastructure.object.dto.Stop;
import cymenia.infrastructure.signalling.dto.AbstractSignal;

/**
 * In-memory store of operational points, keyed first by station id, then by name.
 */
public class OperationalPointService implements IOperationalPointService {

    OperationalPointService(ServiceUtility serviceUtility) {
        this.serviceUtility = serviceUtility;
    }

    @Override
    public Stop storeStop(Stop stop) {
        storeOperationalPoint(stop);
        return stop;
    }

    @Override
    public MeasurementPoint storeMeasurementPoint(MeasurementPoint measurementPoint) {
        storeOperationalPoint(measurementPoint);
        return measurementPoint;
    }

    @Override
    public AbstractSignal storeOperationalPointSignal(AbstractSignal signal) {
        storeOperationalPoint(signal);
        return signal;
    }

    private void storeOperationalPoint(IOperationalPoint point) {
        // A point that already has an id keeps it, so storing it again does not use up a new id.
        if (point.getId() == null) {
            point.setPersistedId(serviceUtility.generateId());
        }
        // Points are keyed by station id, so the station needs an id first; all points of stations
        // without an id land under the null key of the HashMap.
        Integer stationId = point.getStation().getId();
        Map<String, IOperationalPoint> points = operationalPointMap.get(stationId);
        if (points == null) {
            points = new HashMap<>();
            operationalPointMap.put(stationId, points);
        }
        // A second point with the same name in the same station replaces the first, even when it
        // is of another kind, for example a stop and a signal both named S1.
        points.put(point.getName(), point);
    }

    @Override
    public Collection<IOperationalPoint> findOperationalPointsByStation(Station station) {
        Map<String, IOperationalPoint> points = operationalPointMap.get(station.getId());
        if (points != null) {
            // Read-only live view of the stored values; an unknown station gets a new empty list
            // instead.
            return Collections.unmodifiableCollection(points.values());
        }
        return new ArrayList<>();
    }

    @Override
    public IOperationalPoint findOperationalPointByName(Station station, String name) {
        Map<String, IOperationalPoint> points = operationalPointMap.get(station.getId());
        if (points != null) {
            return points.get(name);
        }
        return null;
    }

    @Override
    public Collection<IOperationalPoint> findOperationalPointsByLink(Link link) {
        Collection<IOperationalPoint> result = new ArrayList<>();
        for (Map<String, IOperationalPoint> points : operationalPointMap.values()) {
            for (IOperationalPoint point : points.values()) {
                // Cost grows with every stored point. A point counts only when getPosition returns
                // non-null for this exact link, so a point placed only on the reverse link is not
                // found.
                if (point.getPosition(link) != null) {
                    result.add(point);
                }
            }
        }
        return result;
    }

    // --- fields ---------------------------------------------------------------
    private ServiceUtility serviceUtility;
    private Map<Integer, Map<String, IOperationalPoint>> operationalPointMap = new HashMap<>();
}
