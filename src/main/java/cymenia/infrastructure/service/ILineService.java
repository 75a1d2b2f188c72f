package cymenia.infrastructure.service;

import java.util.Collection;

import cymenia.infrastructure.dto.Line;
import cymenia.infrastructure.dto.Station;

/**
 * The line service provides access to stations in a line.
 */
public interface ILineService {

    /**
     * @param line
     * @return stations in line
     */
    public Collection<Station> findStationsByLine(Line line);

    /**
     * @param station
     * @return all lines for station
     */
    public Collection<Line> findLinesByStation(Station station);

    /**
     * Adds station to line.
     * @param line
     * @param station
     */
    public void addStationToLine(Line line, Station station);

    /**
     * Removes station from line.
     * @param line
     * @param station
     */
    public void removeStationFromLine(Line line, Station station);
}
