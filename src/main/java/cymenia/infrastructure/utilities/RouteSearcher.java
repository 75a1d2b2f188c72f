/*
 * Lists every directed route between two graph objects by depth-first search. The constructor
 * wraps each object in a GraphNode keyed by its id. addRelation links nodes through their outgoing
 * and incoming neighbour sets, and getRoutes then walks only the outgoing sets recursively. Each
 * recursion level works on its own copies of the route and the visited set, so sibling branches
 * never see each other's steps, and no node repeats within one route. Relations must be added
 * before searching, and objects that were not given to the constructor are ignored.
 */
package cymenia.infrastructure.utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RouteSearcher
{
    /**
     * Keyed by GraphObject id, so a later object with a repeated id replaces the earlier node.
     */
    private Map<Integer, GraphNode> nodeMap = new HashMap<Integer, GraphNode>();


    public RouteSearcher(Collection<GraphObject> graphObjects)
    {
        for (GraphObject obj : graphObjects)
        {
            nodeMap.put(obj.getId(), new GraphNode(obj));
        }
    }


    /**
     * Returns the internal map itself, so changes made through it alter the graph this searcher
     * walks.
     */
    public Map<Integer, GraphNode> getNodeMap()
    {
        return nodeMap;
    }


    /**
     * Relations are directed: from gains to as an outgoing neighbour, and to records from as an
     * incoming one. A pair whose ids are not in the map is dropped silently.
     */
    public void addRelation(GraphObject from, GraphObject to)
    {
        GraphNode fromGN = nodeMap.get(from.getId());
        GraphNode toGN = nodeMap.get(to.getId());
        if (fromGN != null && toGN != null)
        {
            fromGN.getNeighbourSetTo().add(toGN);
            toGN.getNeighbourSetFrom().add(fromGN);
        }
    }


    /**
     * A limit of -1 fails the maxLength > 0 test in recursiveSearch, so no length cap applies.
     */
    public List<List<GraphObject>> getRoutes(GraphObject startObj, GraphObject endObj)
    {
        return getRoutes(startObj, endObj, -1);
    }


    /**
     * maxLength caps the nodes taken before the end, so a route holds at most maxLength + 1 nodes.
     * For example, with 2, A->B->C is found but A->B->X->C is not, because at X the route already
     * holds 2 nodes. Zero or less means no cap.
     */
    public List<List<GraphObject>> getRoutes(GraphObject startObj, GraphObject endObj, int maxLength)
    {
        List<List<GraphObject>> routes = new ArrayList<List<GraphObject>>();
        GraphNode start = nodeMap.get(startObj.getId());
        GraphNode end = nodeMap.get(endObj.getId());
        // Endpoints unknown to the map give an empty list, not an exception.
        if (start == null || end == null)
            return routes;
        List<GraphObject> route = new ArrayList<GraphObject>();
        Set<GraphObject> searchedObjects = new HashSet<GraphObject>();
        recursiveSearch(start, end, route, searchedObjects, routes, maxLength);
        return routes;
    }


    private void recursiveSearch(GraphNode currentNode, GraphNode end, List<GraphObject> route, Set<GraphObject> searchedObjects,
            List<List<GraphObject>> routes, int maxLength)
    {
        // create a copy for current route
        List<GraphObject> currentRoute = new ArrayList<GraphObject>();
        // A fresh copy per call keeps this branch's path apart; appending to the caller's list
        // would leak steps into sibling branches.
        currentRoute.addAll(route);

        // create a copy for searched objects
        Set<GraphObject> currentSearchedObjects = new HashSet<GraphObject>();
        currentSearchedObjects.addAll(searchedObjects);

        // if currentNode is end, add it to the currentRoute and then add it to
        // the routes
        if (currentNode.getGraphObject().isReachTarget(end.getGraphObject()))
        {
            // The target test runs before the visited and length tests, so the end node is still
            // recorded when the route already holds maxLength nodes. The routes list keeps this
            // branch's own copy.
            currentRoute.add(currentNode.getGraphObject());
            routes.add(currentRoute);
            return;
        }

        // if currentNode is visited, return
        if (currentNode.getGraphObject().isVisited(currentSearchedObjects))
        {
            // Visited means the node is already on this path, which stops cycles from recursing
            // forever.
            return;
        }

        // if the route is too long return
        if (maxLength > 0 && currentRoute.size() >= maxLength)
        {
            return;
        }

        // if currentNode has no neighbours, return
        Set<GraphNode> toSet = currentNode.getNeighbourSetTo();
        // A node without outgoing neighbours cannot lead on to the end.
        if (toSet.size() == 0)
        {
            return;
        }

        // The node joins the path and the visited set only after every check passes, just before
        // its neighbours are explored.
        currentSearchedObjects.add(currentNode.getGraphObject());
        currentRoute.add(currentNode.getGraphObject());

        // Routes are appended in the iteration order of the neighbour set.
        for (GraphNode toNode : toSet)
        {
            recursiveSearch(toNode, end, currentRoute, currentSearchedObjects, routes, maxLength);
        }
    }
}
