/*
 * Graph vertex built on IdObject whose two overridable checks, matching the target via equals and
 * being in a visited set, steer the route search.
 */
package cymenia.infrastructure.utilities;

import java.util.Set;

import cymenia.common.IdObject;

public class GraphObject extends IdObject
{
    private static final long serialVersionUID = 1L;


    protected boolean isReachTarget(GraphObject target)
    {
        return equals(target);
    }


    protected boolean isVisited(Set<GraphObject> visited)
    {
        return visited.contains(this);
    }
}
