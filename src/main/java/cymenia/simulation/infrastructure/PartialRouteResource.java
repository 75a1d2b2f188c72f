/*
 * Adapts a PartialRoute to the IResource type so it can be requested and occupied; the route is
 * held as given and returned unchanged by getPartialRoute.
 */
package cymenia.simulation.infrastructure;

import cymenia.infrastructure.path.dto.PartialRoute;

/**
 * Resource made of a partial route.
 */
public class PartialRouteResource implements IResource {

    public PartialRouteResource(PartialRoute partialRoute) {
        this.partialRoute = partialRoute;
    }

    public PartialRoute getPartialRoute() {
        return partialRoute;
    }

    // --- fields ---------------------------------------------------------------
    private PartialRoute partialRoute;
}
