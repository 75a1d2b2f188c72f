/*
 * Exercises the network, element, line and operational point services from one ServiceUtility, on
 * a network with stations A and B stored in the field initialisers. Tracks are two-port elements
 * with one link of length 100, and routes cover such a link from 0 to 100. The tests cover storing
 * and lookup by station, name, line and link, cascading removal, route filtering by neighbouring
 * station, aggregation, route node creation, and ordering of objects along a link.
 */
package cymenia.infrastructure.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import cymenia.infrastructure.dto.Line;
import cymenia.infrastructure.dto.Network;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.element.dto.RelativePosition;
import cymenia.infrastructure.mesoscopic.RouteNode;
import cymenia.infrastructure.object.dto.IOperationalPoint;
import cymenia.infrastructure.object.dto.InfrastructureObject;
import cymenia.infrastructure.object.dto.MeasurementPoint;
import cymenia.infrastructure.object.dto.StationBorder;
import cymenia.infrastructure.object.dto.Stop;
import cymenia.infrastructure.path.dto.AggregatedStationRoute;
import cymenia.infrastructure.path.dto.LinkPath;
import cymenia.infrastructure.path.dto.StationRoute;
import cymenia.infrastructure.signalling.dto.AbstractSignal;

public class ServicesTest {

    /**
     * JUnit builds a new instance for each test, so these field initialisers run again every time.
     */
    private ServiceUtility services = new ServiceUtility();
    private INetworkService networkService = services.getNetworkService();
    private IInfrastructureElementService elementService = services.getInfrastructureElementService();
    private Network network = networkService.storeNetwork(new Network());
    private Station a = networkService.storeStation(new Station(network, "A"));
    private Station b = networkService.storeStation(new Station(network, "B"));

    /** Stores a track of 100 in station and returns its forward link. */
    private Link track(Station station) {
        return elementService.storeElement(new InfrastructureElement(station, 2)).createLinks(0, 1, 100.0);
    }

    private StationRoute storeRoute(String name, Link link, StationBorder start, StationBorder end) {
        // Ends at 100 to match the length that track gives every link.
        LinkPath path = new LinkPath(new RelativePosition(link, 0.0), new RelativePosition(link, 100.0));
        return networkService.storeStationRoute(StationRoute.create(link.getInfrastructureElement().getStation(),
                name, path, start, end));
    }

    @Test
    public void networksStationsAndLinesAreStoredAndRemovedWithWhatTheyHold() {
        Line line = networkService.storeLine(new Line(network));
        track(a);
        track(b);

        assertNotNull(network.getId());
        assertEquals(new HashSet<>(Arrays.asList(a, b)), new HashSet<>(networkService.findStationsByNetwork(network)));
        assertSame(b, networkService.findStationByName("B"));
        assertEquals(Arrays.asList(line), new ArrayList<>(networkService.findLinesByNetwork(network)));

        // Removing station A also removes its elements, so only B's track remains of the two.
        networkService.removeStation(a);
        assertNull(networkService.findStationByName("A"));
        assertTrue(elementService.findElementsByStation(a).isEmpty());
        assertEquals(1, elementService.findElements().size());

        // Removing the network also removes its stations, its line and B's remaining element.
        networkService.removeNetwork(network);
        assertTrue(networkService.allStations().isEmpty());
        assertTrue(networkService.allLines().isEmpty());
        assertTrue(networkService.allNetworks().isEmpty());
        assertTrue(elementService.findElements().isEmpty());
    }

    @Test
    public void stationRoutesAreFoundFilteredAndAggregated() {
        Link linkA = track(a);
        Link linkB = track(b);
        // A's track runs into B's, which lets the services find B after A and A before B.
        linkA.getEndPort().connect(linkB.getStartPort());
        // The border sits on A's element. A1 and A2 end at it, and A3, on the reversed link,
        // starts at it.
        StationBorder border = networkService.storeStationBorder(new StationBorder(linkA.getInfrastructureElement()));
        StationRoute first = storeRoute("A1", linkA, null, border);
        StationRoute second = storeRoute("A2", linkA, null, border);
        StationRoute back = storeRoute("A3", linkA.getReverse(), border, null);
        StationRoute routeB = storeRoute("B1", linkB, null, null);

        assertSame(second, networkService.findStationRouteByName(a, "A2"));
        assertEquals(Arrays.asList(border), new ArrayList<>(networkService.findStationBordersByStation(a)));
        // A1 and A2 lead from nothing to B, so they are found with to-station B. A3 runs from B,
        // so it is found with from-station B.
        assertEquals(new HashSet<>(Arrays.asList(first, second)),
                new HashSet<>(networkService.findStationRoutesByStations(a, null, b)));
        assertEquals(Arrays.asList(back), new ArrayList<>(networkService.findStationRoutesByStations(a, b, null)));
        // B1 was stored without borders, yet it is still found as coming from A.
        assertEquals(Arrays.asList(routeB), new ArrayList<>(networkService.findStationRoutesByStations(b, a, null)));

        List<AggregatedStationRoute> aggregated = networkService.findAggregatedStationRoutes(a);
        assertEquals(2, aggregated.size());
        // The test accepts either order of the two aggregates and takes the one without A3 as
        // forward.
        AggregatedStationRoute forward = aggregated.get(0).getStationRoutes().contains(back) ? aggregated.get(1)
                : aggregated.get(0);
        // A1 and A2, which have the same borders, form one aggregate in the order they were
        // stored, and A3 forms the other.
        assertEquals(Arrays.asList(first, second), forward.getStationRoutes());

        List<AggregatedStationRoute> next = networkService.findNextAggregatedStationRoutes(forward);
        // After A's forward aggregate come exactly B's aggregates. Nothing follows B, so the next
        // step from there is empty.
        assertEquals(networkService.findAggregatedStationRoutes(b), next);
        assertTrue(networkService.findNextAggregatedStationRoutes(next.get(0)).isEmpty());
    }

    @Test
    public void routeNodesGetOwnIdsPerElement() {
        List<InfrastructureElement> elements = Arrays.asList(new InfrastructureElement(a, 2),
                new InfrastructureElement(a, 3));
        // The elements are never stored. Nodes still come back one per element, each holding only
        // its own element and a distinct id.
        List<RouteNode> nodes = new ArrayList<>(networkService.createRouteNodes(elements));

        assertEquals(2, nodes.size());
        assertEquals(Arrays.asList(elements.get(1)), nodes.get(1).getElements());
        assertTrue(nodes.get(0).getId() != null && !nodes.get(0).getId().equals(nodes.get(1).getId()));
    }

    @Test
    public void lineServiceKeepsStationsPerLine() {
        ILineService lineService = services.getLineService();
        Line line = new Line(network);
        Line other = new Line(network);
        lineService.addStationToLine(line, b);
        // Stations keep their insertion order per line, so B comes before A.
        lineService.addStationToLine(line, a);
        lineService.addStationToLine(other, a);

        assertEquals(Arrays.asList(b, a), new ArrayList<>(lineService.findStationsByLine(line)));
        assertEquals(new HashSet<>(Arrays.asList(line, other)), new HashSet<>(lineService.findLinesByStation(a)));
        // Removing A from line updates both lookups: line keeps only B, and A remains only on
        // other.
        lineService.removeStationFromLine(line, a);
        assertEquals(Arrays.asList(b), new ArrayList<>(lineService.findStationsByLine(line)));
        assertEquals(Arrays.asList(other), new ArrayList<>(lineService.findLinesByStation(a)));
    }

    @Test
    public void operationalPointsAreFoundByStationNameAndLink() {
        IOperationalPointService pointService = services.getOperationalPointService();
        Link link = track(a);
        Stop stop = pointService.storeStop(new Stop(a, "P1"));
        // Only the stop gets a position on the link, so only the stop is found by link.
        stop.addPosition(new RelativePosition(link, 10.0));
        MeasurementPoint point = pointService.storeMeasurementPoint(new MeasurementPoint(a, "M1"));
        // AbstractSignal is abstract, hence the empty subclass. The signal lies in B, not A.
        AbstractSignal signal = pointService.storeOperationalPointSignal(new AbstractSignal(b, "S1") {});

        assertNotNull(signal.getId());
        assertEquals(new HashSet<IOperationalPoint>(Arrays.asList(stop, point)),
                new HashSet<>(pointService.findOperationalPointsByStation(a)));
        assertSame(signal, pointService.findOperationalPointByName(b, "S1"));
        // Names are looked up within a station, so S1 is not found in A.
        assertNull(pointService.findOperationalPointByName(a, "S1"));
        assertEquals(Arrays.asList(stop), new ArrayList<>(pointService.findOperationalPointsByLink(link)));
    }

    @Test
    public void objectsAreSortedByTheirPositionOnTheLink() {
        Link link = track(a);
        // far and near lie on the link at 80 and 20. reverse, built with true, lies on the
        // reversed link at 50, which on a length of 100 is also 50 from the link's start.
        InfrastructureObject far = new InfrastructureObject(false);
        far.addPosition(new RelativePosition(link, 80.0));
        InfrastructureObject near = new InfrastructureObject(false);
        near.addPosition(new RelativePosition(link, 20.0));
        InfrastructureObject reverse = new InfrastructureObject(true);
        reverse.addPosition(new RelativePosition(link.getReverse(), 50.0));
        InfrastructureObject elsewhere = new InfrastructureObject(true);
        // elsewhere is on a different track of A, so it is left out.
        elsewhere.addPosition(new RelativePosition(track(a), 10.0));
        InfrastructureObject bothWays = new InfrastructureObject(false);
        // bothWays, built with false, is on the reversed link and is left out, unlike reverse. The
        // constructor flag therefore decides whether a reversed-link position counts.
        bothWays.addPosition(new RelativePosition(link.getReverse(), 10.0));

        Collection<InfrastructureObject> sorted = elementService.sortObjectsByLink(
                Arrays.asList(far, reverse, elsewhere, near, bothWays), link);
        // Ordered by offset: near at 20, reverse at 50, far at 80.
        assertEquals(Arrays.asList(near, reverse, far), new ArrayList<>(sorted));
    }
}
