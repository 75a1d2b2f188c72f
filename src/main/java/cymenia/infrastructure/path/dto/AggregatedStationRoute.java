package cymenia.infrastructure.path.dto;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import cymenia.common.IdObject;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.object.dto.StationBorder;

/**
 * The station routes of one station between the same start and end border; two aggregated routes
 * are equal when station, start and end border are.
 */
public class AggregatedStationRoute extends IdObject {
    private static final long serialVersionUID = 1L;

    /**
     * Holds the given station route as its first entry, which findToStation reads.
     */
    public static AggregatedStationRoute create(StationRoute stationRoute) {
        AggregatedStationRoute route = new AggregatedStationRoute(stationRoute.getStation(),
                stationRoute.getStart(), stationRoute.getEnd());
        route.stationRoutes.add(stationRoute);
        return route;
    }

    private AggregatedStationRoute(Station station, StationBorder start, StationBorder end) {
        this.station = station;
        this.start = start;
        this.end = end;
    }

    public List<StationRoute> getStationRoutes() {
        return stationRoutes;
    }

    /**
     * @return station the routes lead to, null if it can not be found
     */
    public Station findToStation() {
        // Needs at least one station route. The first one stands for all of them, since they share
        // station and borders.
        return stationRoutes.get(0).findToStation();
    }

    /**
     * @param toRoute
     * @return true if one of the station routes connects to one of toRoute's station routes
     */
    public boolean isConnectTo(AggregatedStationRoute toRoute) {
        // Tries every pair, so the cost is the product of both list sizes.
        for (StationRoute route : stationRoutes) {
            for (StationRoute next : toRoute.stationRoutes) {
                if (route.isConnectToRoute(next)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AggregatedStationRoute)) {
            return false;
        }
        AggregatedStationRoute other = (AggregatedStationRoute) obj;
        // The route list and the id take no part. Station and StationBorder do not override
        // equals, so they compare by identity.
        return Objects.equals(station, other.station) && Objects.equals(start, other.start)
                && Objects.equals(end, other.end);
    }

    @Override
    public int hashCode() {
        return Objects.hash(station, start, end);
    }

    // --- fields ---------------------------------------------------------------
    private Station station;
    private StationBorder start;
    private StationBorder end;
    private List<StationRoute> stationRoutes = new ArrayList<>();
}
