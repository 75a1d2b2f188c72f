package cymenia.infrastructure.service;

import java.util.Collection;

import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.object.dto.IOperationalPoint;
import cymenia.infrastructure.object.dto.MeasurementPoint;
import cymenia.infrastructure.object.dto.Stop;
import cymenia.infrastructure.signalling.dto.AbstractSignal;

/**
 * Service for operational points such as stops, measurement points and signals.
 */
public interface IOperationalPointService {

    /**
     * Stores stop.
     * @param stop
     * @return persisted stop
     */
    public Stop storeStop(Stop stop);

    /**
     * Stores measurement point.
     * @param measurementPoint
     * @return persisted measurementPoint
     */
    public MeasurementPoint storeMeasurementPoint(MeasurementPoint measurementPoint);

    /**
     * Stores signal.
     * @param signal
     * @return persisted signal
     */
    public AbstractSignal storeOperationalPointSignal(AbstractSignal signal);

    /**
     * @param station
     * @return operational points for station
     */
    public Collection<IOperationalPoint> findOperationalPointsByStation(Station station);

    /**
     * @param station
     * @param name
     * @return operational point for station with name
     */
    public IOperationalPoint findOperationalPointByName(Station station, String name);

    /**
     * Finds all operational points for link
     * @param link
     * @return operational points for link
     */
    public Collection<IOperationalPoint> findOperationalPointsByLink(Link link);
}
