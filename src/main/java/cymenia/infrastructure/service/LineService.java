/*
 * Keeps, for each line, a list of its stations in the order they were added, in one map held only
 * by this service. Adding creates a line's list on first use, finding by station scans every line,
 * and removing only touches a list that already exists.
 */
package cymenia.infrastructure.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cymenia.infrastructure.dto.Line;
import cymenia.infrastructure.dto.Station;

/**
 * In-memory line store: the stations of each line in the order they were added.
 */
public class LineService implements ILineService {

    LineService() {
    }

    @Override
    public Collection<Station> findStationsByLine(Line line) {
        List<Station> stations = lineStationMap.get(line);
        if (stations != null) {
            // Returns a read-only view of the live list, so later adds show through it; an unknown
            // line gets a new empty list instead.
            return Collections.unmodifiableCollection(stations);
        }
        return new ArrayList<>();
    }

    @Override
    public Collection<Line> findLinesByStation(Station station) {
        List<Line> lines = new ArrayList<>();
        for (Map.Entry<Line, List<Station>> entry : lineStationMap.entrySet()) {
            if (entry.getValue().contains(station)) {
                lines.add(entry.getKey());
            }
        }
        return lines;
    }

    @Override
    public void addStationToLine(Line line, Station station) {
        List<Station> stations = lineStationMap.get(line);
        if (stations == null) {
            stations = new ArrayList<>();
            lineStationMap.put(line, stations);
        }
        // Duplicates are kept: adding a station twice lists it twice.
        stations.add(station);
    }

    @Override
    public void removeStationFromLine(Line line, Station station) {
        List<Station> stations = lineStationMap.get(line);
        if (stations != null) {
            // Removes only the first occurrence, and an emptied list stays in the map.
            stations.remove(station);
        }
    }

    // --- fields ---------------------------------------------------------------
    private Map<Line, List<Station>> lineStationMap = new HashMap<>();
}
