package cymenia.infrastructure.utilities;

import java.util.HashSet;
import java.util.Set;

/**
 * Node of the graph the route searcher walks: a graph object with its directed neighbours.
 */
public class GraphNode
{
    private GraphObject graphObject;
    /**
     * The To and From sets are separate, so adding a neighbour to one does not update the other
     * node's set. Nodes compare by identity.
     */
    private Set<GraphNode> neighbourSetTo = new HashSet<GraphNode>();
    private Set<GraphNode> neighbourSetFrom = new HashSet<GraphNode>();


    public GraphNode(GraphObject graphObject)
    {
        this.graphObject = graphObject;
    }


    public GraphObject getGraphObject()
    {
        return graphObject;
    }


    public Set<GraphNode> getNeighbourSetTo()
    {
        return neighbourSetTo;
    }


    public Set<GraphNode> getNeighbourSetFrom()
    {
        return neighbourSetFrom;
    }
}
