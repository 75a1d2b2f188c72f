/*
 * Holds networks, stations, lines, station borders and station routes in memory, giving any object
 * stored without an id a new one from the shared ServiceUtility. Stations and lines are kept per
 * network id; borders, routes and aggregated routes are kept per station id; stations are also
 * indexed by name. Storing a station route also files it under an AggregatedStationRoute of its
 * station, either joining an equal aggregate already present or adding a new one with its own id.
 * Route queries follow the link graph through StationRoute and AggregatedStationRoute to find
 * neighbouring stations and connected routes.
 */
package cymenia.infrastructure.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cymenia.infrastructure.dto.Line;
import cymenia.infrastructure.dto.Network;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.mesoscopic.RouteNode;
import cymenia.infrastructure.object.dto.StationBorder;
import cymenia.infrastructure.path.dto.AggregatedStationRoute;
import cymenia.infrastructure.path.dto.StationRoute;

public class NetworkService implements INetworkService {

    /**
     * Package-private, like the element service, and sharing the same ServiceUtility for ids and
     * removal notifications.
     */
    NetworkService(ServiceUtility serviceUtility) {
        this.serviceUtility = serviceUtility;
    }

    @Override
    public Collection<Network> allNetworks() {
        // A live, unmodifiable view of the stored networks.
        return Collections.unmodifiableCollection(networkMap.values());
    }

    @Override
    public Collection<Station> allStations() {
        // A new list collected from every network's station map; changing it leaves the stored
        // maps unchanged.
        ArrayList<Station> stations = new ArrayList<>();
        for (Map<Integer, Station> entries : stationMap.values()) {
            stations.addAll(entries.values());
        }
        return stations;
    }

    @Override
    public Collection<Line> allLines() {
        ArrayList<Line> lines = new ArrayList<>();
        for (Map<Integer, Line> entries : lineMap.values()) {
            lines.addAll(entries.values());
        }
        return lines;
    }

    @Override
    public Network storeNetwork(Network inNetwork) {
        if (inNetwork.getId() == null) {
            inNetwork.setPersistedId(serviceUtility.generateId());
        }
        // Storing again with an existing id replaces the network object, while the station and
        // line maps already kept for that id stay in place.
        networkMap.put(inNetwork.getId(), inNetwork);
        // create empty maps for station and line
        if (!stationMap.containsKey(inNetwork.getId())) {
            stationMap.put(inNetwork.getId(), new HashMap<>());
        }
        if (!lineMap.containsKey(inNetwork.getId())) {
            lineMap.put(inNetwork.getId(), new HashMap<>());
        }
        return inNetwork;
    }

    @Override
    public void removeNetwork(Network network) {
        networkMap.remove(network.getId());
        // The network leaves networkMap first; its stations and lines are then reported and their
        // maps dropped.
        cascadeDelete(network);
    }

    private void cascadeDelete(Network network) {
        // Each station and each line is passed to onRemove before the map holding it is removed.
        Map<Integer, Station> stations = stationMap.get(network.getId());
        if (stations != null) {
            for (Station station : stations.values()) {
                serviceUtility.onRemove(station);
            }
        }
        stationMap.remove(network.getId());

        Map<Integer, Line> lines = lineMap.get(network.getId());
        if (lines != null) {
            for (Line line : lines.values()) {
                serviceUtility.onRemove(line);
            }
        }
        lineMap.remove(network.getId());
    }

    @Override
    public Station storeStation(Station inStation) {
        if (inStation.getId() == null) {
            inStation.setPersistedId(serviceUtility.generateId());
        }
        // The station's network must be set; if that network was never stored, its station map is
        // created here.
        Integer networkId = inStation.getNetwork().getId();
        Map<Integer, Station> stations = stationMap.get(networkId);
        if (stations == null) {
            stations = new HashMap<>();
            stationMap.put(networkId, stations);
        }
        stations.put(inStation.getId(), inStation);
        // Names are lookup keys: a second station with the same name replaces the first here,
        // while both stay in their network maps.
        stationNameMap.put(inStation.getName(), inStation);
        return inStation;
    }

    @Override
    public void removeStation(Station station) {
        Map<Integer, Station> stations = stationMap.get(station.getNetwork().getId());
        if (stations != null) {
            stations.remove(station.getId());
        }
        // Removal from the name index uses the station's current name.
        if (stationNameMap.containsKey(station.getName())) {
            stationNameMap.remove(station.getName());
        }
        serviceUtility.onRemove(station);
    }

    @Override
    public Line storeLine(Line inLine) {
        if (inLine.getId() == null) {
            inLine.setPersistedId(serviceUtility.generateId());
        }
        // The line's network must be set; its line map is created on demand just as for stations.
        Integer networkId = inLine.getNetwork().getId();
        Map<Integer, Line> lines = lineMap.get(networkId);
        if (lines == null) {
            lines = new HashMap<>();
            lineMap.put(networkId, lines);
        }
        lines.put(inLine.getId(), inLine);
        return inLine;
    }

    @Override
    public void removeLine(Line line) {
        // onRemove below is called whether or not the line was found.
        Map<Integer, Line> lines = lineMap.get(line.getNetwork().getId());
        if (lines != null) {
            lines.remove(line.getId());
        }
        serviceUtility.onRemove(line);
    }

    @Override
    public Station findStationByName(String stationName) {
        // A null name returns null before any lookup.
        if (stationName == null) {
            return null;
        }
        return stationNameMap.get(stationName);
    }

    @Override
    public Collection<Station> findStationsByNetwork(Network network) {
        Map<Integer, Station> stations = stationMap.get(network.getId());
        if (stations != null) {
            // A live, unmodifiable view; a network that was never stored gets a new empty list
            // instead.
            return Collections.unmodifiableCollection(stations.values());
        }
        // on not exist of stations
        return new ArrayList<>();
    }

    @Override
    public Collection<Line> findLinesByNetwork(Network network) {
        Map<Integer, Line> lines = lineMap.get(network.getId());
        if (lines != null) {
            return Collections.unmodifiableCollection(lines.values());
        }
        // on not exist of lines
        return new ArrayList<>();
    }

    @Override
    public StationBorder storeStationBorder(StationBorder stationBorder) {
        if (stationBorder.getId() == null) {
            stationBorder.setPersistedId(serviceUtility.generateId());
        }
        // The border is filed under the station of its element, so both the element and its
        // station must be set.
        Station station = stationBorder.getElement().getStation();
        Map<Integer, StationBorder> stationBorders = stationBorderMap.get(station.getId());
        if (stationBorders == null) {
            stationBorders = new HashMap<>();
            stationBorderMap.put(station.getId(), stationBorders);
        }
        stationBorders.put(stationBorder.getId(), stationBorder);
        return stationBorder;
    }

    @Override
    public StationRoute storeStationRoute(StationRoute stationRoute) {
        if (stationRoute.getId() == null) {
            stationRoute.setPersistedId(serviceUtility.generateId());
        }
        Integer stationId = stationRoute.getStation().getId();
        Map<String, StationRoute> routes = stationRouteMap.get(stationId);
        if (routes == null) {
            routes = new HashMap<>();
            stationRouteMap.put(stationId, routes);
        }
        // Routes are keyed by name within a station, so storing a route under a name already used
        // replaces the earlier one in this map.
        routes.put(stationRoute.getName(), stationRoute);

        // store aggregated route
        storeAggregatedStationRoute(stationRoute);
        return stationRoute;
    }

    private void storeAggregatedStationRoute(StationRoute stationRoute) {
        // A fresh aggregate is built from this single route and compared with the stored ones by
        // equals.
        AggregatedStationRoute ar = AggregatedStationRoute.create(stationRoute);
        Set<AggregatedStationRoute> routeSet = aggregatedStationRouteMap.get(stationRoute.getStation().
                getId());
        if (routeSet == null) {
            routeSet = new HashSet<>();
            aggregatedStationRouteMap.put(stationRoute.getStation().getId(), routeSet);
        }
        boolean isContains = false;
        // The set is scanned instead of using contains because the matching stored instance is
        // needed to receive the route.
        for (AggregatedStationRoute r : routeSet) {
            if (r.equals(ar)) {
                // On a match the route joins the existing aggregate and the fresh one is
                // discarded.
                r.getStationRoutes().add(stationRoute);
                isContains = true;
                break;
            }
        }
        if (!isContains) {
            // Only an aggregate that is kept uses an id from the generator.
            if (ar.getId() == null) {
                ar.setPersistedId(serviceUtility.generateId());
            }
            routeSet.add(ar);
        }
    }

    @Override
    public StationRoute findStationRouteByName(Station station, String routeName) {
        Map<String, StationRoute> routes = stationRouteMap.get(station.getId());
        if (routes != null) {
            return routes.get(routeName);
        }
        return null;
    }

    @Override
    public Collection<StationRoute> findStationRoutesByStations(Station station, Station from, Station to) {
        Map<String, StationRoute> routesMap = stationRouteMap.get(station.getId());
        ArrayList<StationRoute> routes = new ArrayList<>();
        if (routesMap == null) {
            return routes;
        }
        // From and to stations are worked out anew by walking links on every call; a null filter
        // accepts every route, while a route whose walk on a filtered side finds no station is
        // dropped. For example, with from set to A and to null, a route whose backward walk
        // reaches A is returned whatever its forward walk finds.
        for (StationRoute route : routesMap.values()) {
            if (from != null) {
                Station fromStation = route.findFromStation();
                if (fromStation == null || !fromStation.equals(from)) {
                    continue;
                }
            }
            if (to != null) {
                Station toStation = route.findToStation();
                if (toStation == null || !toStation.equals(to)) {
                    continue;
                }
            }
            routes.add(route);
        }
        return routes;
    }

    @Override
    public List<AggregatedStationRoute> findAggregatedStationRoutes(Station station) {
        ArrayList<AggregatedStationRoute> routes = new ArrayList<>();
        // A new list copied from a HashSet, so its order is not defined.
        Set<AggregatedStationRoute> toRoutes = aggregatedStationRouteMap.get(station.getId());
        if (toRoutes != null) {
            routes.addAll(toRoutes);
        }
        return routes;
    }

    @Override
    public List<AggregatedStationRoute> findNextAggregatedStationRoutes(
            AggregatedStationRoute route) {
        List<AggregatedStationRoute> routes = new ArrayList<>();
        // Candidates come only from the station this route leads to; when that station cannot be
        // found the result is empty.
        Station toStation = route.findToStation();
        if (toStation != null) {
            Set<AggregatedStationRoute> toRoutes = aggregatedStationRouteMap.get(toStation.getId());
            if (toRoutes != null) {
                for (AggregatedStationRoute toRoute : toRoutes) {
                    // Among that station's aggregates, only those that isConnectTo accepts are
                    // kept.
                    if (route.isConnectTo(toRoute)) {
                        routes.add(toRoute);
                    }
                }
            }
        }
        return routes;
    }

    @Override
    public Collection<StationBorder> findStationBordersByStation(Station station) {
        Map<Integer, StationBorder> stationBorders = stationBorderMap.get(station.getId());
        if (stationBorders != null) {
            return Collections.unmodifiableCollection(stationBorders.values());
        }
        return new ArrayList<>();
    }

    @Override
    public Collection<RouteNode> createRouteNodes(Collection<InfrastructureElement> elements) {
        List<RouteNode> routeNodes = new ArrayList<>();
        List<InfrastructureElement> elementList;
        RouteNode node;
        // Each element becomes its own single-element RouteNode with a fresh id; the nodes are not
        // kept by this service, and an empty input yields an empty list.
        for (InfrastructureElement element : elements) {
            elementList = new ArrayList<>();
            elementList.add(element);
            node = new RouteNode(elementList);
            node.setPersistedId(serviceUtility.generateId());
            routeNodes.add(node);
        }
        return routeNodes;
    }

    // --- fields ---------------------------------------------------------------
    private ServiceUtility serviceUtility;
    private Map<Integer, Network> networkMap = new HashMap<>();
    private Map<Integer, Map<Integer, Station>> stationMap = new HashMap<>();
    /**
     * Updated only by storeStation and removeStation.
     */
    private Map<String, Station> stationNameMap = new HashMap<>();
    private Map<Integer, Map<Integer, Line>> lineMap = new HashMap<>();
    /**
     * Station id to route name to route.
     */
    private Map<Integer, Map<String, StationRoute>> stationRouteMap = new HashMap<>();
    /**
     * Station id to its aggregated routes; set membership relies on AggregatedStationRoute's
     * equals and hashCode.
     */
    private Map<Integer, Set<AggregatedStationRoute>> aggregatedStationRouteMap = new HashMap<>();
    /**
     * Station id to border id to border.
     */
    private Map<Integer, Map<Integer, StationBorder>> stationBorderMap = new HashMap<>();

}
