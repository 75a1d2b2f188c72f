/*
 * Carries a train and the resources it asks for, both stored as given. The list is not copied, so
 * later changes to it show through getRequestedResources. DispatchingExample builds one for a
 * single partial-route resource and sends it with a dispatching decision.
 */
package cymenia.simulation.events.toinfrastructure;

import java.util.List;

import cymenia.simulation.infrastructure.IResource;
import cymenia.simulation.train.Train;

/**
 * A train requests resources of the infrastructure.
 */
public class RequestResourceEvent {

    public RequestResourceEvent(Train train, List<IResource> requestedResources) {
        this.train = train;
        this.requestedResources = requestedResources;
    }

    public Train getTrain() {
        return train;
    }

    public List<IResource> getRequestedResources() {
        return requestedResources;
    }

    // --- fields ---------------------------------------------------------------
    private Train train;
    private List<IResource> requestedResources;
}
