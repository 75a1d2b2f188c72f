package cymenia.infrastructure.object.dto;

import cymenia.common.IIdObject;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.element.dto.RelativePosition;

/**
 * Named point of a station, such as a stop, a measurement point or a signal.
 */
public interface IOperationalPoint extends IIdObject {

    public Station getStation();

    /**
     * OperationalPointService keys points by station id and this name, so a second point with the
     * same name replaces the first.
     */
    public String getName();

    /**
     * @param link
     * @return position on link, null if the point is not placed on it
     */
    public RelativePosition getPosition(Link link);
}
