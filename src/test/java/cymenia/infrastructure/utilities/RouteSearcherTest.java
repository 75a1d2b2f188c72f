/*
 * Builds a directed graph of four route nodes and checks that the searcher lists each route from a
 * start node to an end node without revisiting a node. A third argument can bound the route's
 * length.
 */
package cymenia.infrastructure.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import cymenia.infrastructure.dto.Network;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.mesoscopic.RouteNode;
import cymenia.infrastructure.service.ServiceUtility;

public class RouteSearcherTest {

    @Test
    public void findsEverySimpleRouteBetweenRouteNodes() {
        Station station = new Station(new Network(), "A");
        List<InfrastructureElement> elements = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            elements.add(new InfrastructureElement(station, 2));
        }
        // One node per element with distinct ids, and n.get(i) belongs to the i-th element.
        List<GraphObject> n = new ArrayList<>(new ServiceUtility().getNetworkService().createRouteNodes(elements));
        RouteSearcher searcher = new RouteSearcher(n);
        searcher.addRelation(n.get(0), n.get(1));
        searcher.addRelation(n.get(1), n.get(2));
        searcher.addRelation(n.get(0), n.get(2));
        // The relation from 2 back to 0 closes a cycle. The expected routes never revisit 0, so
        // the search must not follow it.
        searcher.addRelation(n.get(2), n.get(0));
        searcher.addRelation(n.get(2), n.get(3));

        assertEquals(new HashSet<>(Arrays.asList(Arrays.asList(n.get(0), n.get(1), n.get(2), n.get(3)),
                Arrays.asList(n.get(0), n.get(2), n.get(3)))), new HashSet<>(searcher.getRoutes(n.get(0), n.get(3))));
        // With bound 2, only 0→2→3, the route of two relations, is kept; 0→1→2→3 needs three.
        assertEquals(Arrays.asList(Arrays.asList(n.get(0), n.get(2), n.get(3))), searcher.getRoutes(n.get(0), n.get(3), 2));
        // Node 3 has no outgoing relation, so nothing leads from it back to 0.
        assertTrue(searcher.getRoutes(n.get(3), n.get(0)).isEmpty());

        RouteNode stranger = new RouteNode(elements);
        stranger.setPersistedId(-1);
        // A node the searcher was not built with yields no routes instead of an error.
        assertTrue(searcher.getRoutes(n.get(0), stranger).isEmpty());
    }
}
