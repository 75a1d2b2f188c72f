/*
 * Builds small track layouts and checks how a station route finds the stations before and after
 * it, and whether it connects to another route. Each route covers one whole link from 0 to its
 * length. Stations are joined by connecting ports of their elements.
 */
package cymenia.infrastructure.path.dto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cymenia.infrastructure.dto.Network;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.element.dto.RelativePosition;

public class StationRouteTest {

    private Network network = new Network();
    private Station a = new Station(network, "A");
    private Station b = new Station(network, "B");

    /**
     * The path runs from offset 0 to the link's full length, so the route spans the whole link.
     */
    private static StationRoute route(Station station, Link link) {
        LinkPath path = new LinkPath(new RelativePosition(link, 0.0), new RelativePosition(link, link.getLength()));
        return StationRoute.create(station, "R", path, null, null);
    }

    @Test
    public void stationsJoinedTrackToTrackAreFoundAndConnected() {
        InfrastructureElement trackA = new InfrastructureElement(a, 2);
        InfrastructureElement trackB = new InfrastructureElement(b, 2);
        Link linkA = trackA.createLinks(0, 1, 100.0);
        Link linkB = trackB.createLinks(0, 1, 200.0);
        // A's port 1 joins B's port 0, so a route along linkA leads into B. Nothing joins A's port
        // 0, so routeA has no from-station.
        trackA.getPorts().get(1).connect(trackB.getPorts().get(0));
        StationRoute routeA = route(a, linkA);
        StationRoute routeB = route(b, linkB);

        assertEquals(b, routeA.findToStation());
        assertEquals(a, routeB.findFromStation());
        assertNull(routeA.findFromStation());
        assertTrue(routeA.isConnectToRoute(routeB));
        // Connection is directional: A leads into B but not B into A, and a route over B's
        // reversed link does not connect either.
        assertFalse(routeB.isConnectToRoute(routeA));
        assertFalse(routeA.isConnectToRoute(route(b, linkB.getReverse())));
    }

    @Test
    public void divergingSideOfASwitchHasNoUniqueStation() {
        InfrastructureElement track = new InfrastructureElement(a, 2);
        InfrastructureElement points = new InfrastructureElement(a, 3);
        Link link = track.createLinks(0, 1, 100.0);
        points.createLinks(0, 1, 50.0);
        points.createLinks(0, 2, 50.0);
        // The track's port 1 meets the points at port 0, from which two links leave. The route
        // then reports null in both directions instead of a station.
        track.getPorts().get(1).connect(points.getPorts().get(0));

        assertNull(route(a, link).findToStation());
        assertNull(route(a, link.getReverse()).findFromStation());
    }
}
