package cymenia.infrastructure.path.dto;

import java.io.Serializable;

/**
 * Part of a train's route that runs over one station route.
 */
public class PartialRoute implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Holds the station route itself; several partial routes may share one.
     */
    public PartialRoute(StationRoute route) {
        this.route = route;
    }

    public StationRoute getRoute() {
        return route;
    }

    // --- fields ---------------------------------------------------------------
    private StationRoute route;
}
