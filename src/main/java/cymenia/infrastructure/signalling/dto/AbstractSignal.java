/*
 * Gives every signal a station and a name, fixed by the protected constructor, and passes true to
 * mark it unidirectional, so a signal placed on a link does not hold on that link's reverse.
 * OperationalPointService files signals with stops and measurement points by station and name.
 */
package cymenia.infrastructure.signalling.dto;

import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.object.dto.IOperationalPoint;
import cymenia.infrastructure.object.dto.InfrastructureObject;

/**
 * Base of the signals; a signal holds for the direction of its links only.
 */
public abstract class AbstractSignal extends InfrastructureObject implements IOperationalPoint {
    private static final long serialVersionUID = 1L;

    protected AbstractSignal(Station station, String name) {
        super(true);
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
