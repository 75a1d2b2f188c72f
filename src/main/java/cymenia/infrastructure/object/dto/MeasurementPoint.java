/*
 * Operational point for measuring, with a station and name fixed at construction. Passing false to
 * InfrastructureObject makes it bidirectional. Positions are added through addPosition, and
 * OperationalPointService files it by station id and name.
 */
package cymenia.infrastructure.object.dto;

import cymenia.infrastructure.dto.Station;

/**
 * Measurement point of a station.
 */
public class MeasurementPoint extends InfrastructureObject implements IOperationalPoint {
    private static final long serialVersionUID = 1L;

    public MeasurementPoint(Station station, String name) {
        super(false);
        this.station = station;
        this.name = name;
    }

    @Override
    public Station getStation() {
        return station;
    }

    @Override
    public String getName() {
        return name;
    }

    // --- fields ---------------------------------------------------------------
    private Station station;
    private String name;
}
