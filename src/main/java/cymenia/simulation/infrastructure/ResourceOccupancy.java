package cymenia.simulation.infrastructure;

import cymenia.units.Time;

/**
 * Occupancy of a resource from the time it is granted to the time it is released.
 */
public class ResourceOccupancy {

    /**
     * The two times are not checked against each other. In the example the first resource is
     * granted at 8:00 and released at 8:02.
     */
    public ResourceOccupancy(IResource resource, Time grantTime, Time releaseTime) {
        this.resource = resource;
        this.grantTime = grantTime;
        this.releaseTime = releaseTime;
    }

    public IResource getResource() {
        return resource;
    }

    public Time getGrantTime() {
        return grantTime;
    }

    public Time getReleaseTime() {
        return releaseTime;
    }

    // --- fields ---------------------------------------------------------------
    private IResource resource;
    private Time grantTime;
    private Time releaseTime;
}
