package cymenia.infrastructure.service;

import java.util.Collection;
import java.util.List;

import cymenia.infrastructure.dto.Line;
import cymenia.infrastructure.dto.Network;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.mesoscopic.RouteNode;
import cymenia.infrastructure.object.dto.StationBorder;
import cymenia.infrastructure.path.dto.AggregatedStationRoute;
import cymenia.infrastructure.path.dto.StationRoute;

/**
 * A network is isolated from another network.
 * A station is associated with exactly one network.
 * A network can contain multiple stations with no track connection between them.
 */
public interface INetworkService {

    /**
     * @return all networks
     */
    public Collection<Network> allNetworks();

    /**
     * @return all stations
     */
    public Collection<Station> allStations();

    /**
     * @return all lines
     */
    public Collection<Line> allLines();

    /**
     * Stores network and returns it.
     * If id == null an id is generated.
     * @param network
     * @return persisted network
     */
    public Network storeNetwork(Network network);

    /**
     * Removes network.
     * @param network
     */
    public void removeNetwork(Network network);

    /**
     * Stores station.
     * If id == null an id is generated.
     *
     * station.network must not be null
     * @param station
     * @return persisted station
     */
    public Station storeStation(Station station);

    /**
     * Removes station.
     * @param station
     */
    public void removeStation(Station station);

    /**
     * @param network
     * @return stations in network
     */
    public Collection<Station> findStationsByNetwork(Network network);

    /**
     * Stores line.
     * If id == null an id is generated.
     *
     * line.network must not be null
     * @param line
     * @return persisted line
     */
    public Line storeLine(Line line);

    /**
     * Removes line.
     * @param line
     */
    public void removeLine(Line line);

    /**
     * @param network
     * @return lines in network
     */
    public Collection<Line> findLinesByNetwork(Network network);

    /**
     * Stores stationBorder.
     * If id == null an id is generated.
     *
     * The station is extracted from the stationBorder element.
     * @param stationBorder
     * @return persisted stationBorder
     */
    public StationBorder storeStationBorder(StationBorder stationBorder);

    /**
     * Returns all stationBorders for station
     * @param station
     * @return stationBorders
     */
    public Collection<StationBorder> findStationBordersByStation(Station station);

    /**
     * Stores route.
     * If id == null an id is generated.
     *
     * Routes of a station are stored by name, so names of routes in a station must be different.
     * @param stationRoute
     * @return persisted stationRoute
     */
    public StationRoute storeStationRoute(StationRoute stationRoute);

    /**
     * @param station
     * @param routeName
     * @return route for station
     */
    public StationRoute findStationRouteByName(Station station, String routeName);

    /**
     * Returns all routes for station which matches.
     * @param station
     * @param fromStation if is not null routes are returned with equal fromStation
     * @param toStation if is not null routes are returned with equal toStation
     * @return routes
     */
    public Collection<StationRoute> findStationRoutesByStations(Station station,
            Station fromStation, Station toStation);

    /**
     * Returns all aggregated routes for station
     * @param station
     * @return routes
     */
    public List<AggregatedStationRoute> findAggregatedStationRoutes(Station station);

    /**
     * Returns all next aggregated routes for route
     * @param route
     * @return routes
     */
    public List<AggregatedStationRoute> findNextAggregatedStationRoutes(AggregatedStationRoute route);

    /**
     * @param startStation
     * @return station with given name
     */
    public Station findStationByName(String startStation);

    /**
     * Creates routeNodes for elements in station
     * @param elements
     * @return routeNodes
     */
    public Collection<RouteNode> createRouteNodes(Collection<InfrastructureElement> elements);
}
