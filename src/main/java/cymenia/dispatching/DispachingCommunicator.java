/*
 * Builds dispatching and occupancy messages from simulation data and hands them to the inherited
 * sendToRadioLib. Both send methods do nothing while the inherited isInitialized flag is false.
 * Every time value is converted to milliseconds since Time 0:00:00, so 01:00:00 becomes 3,600,000.
 */
package cymenia.dispatching;

import decentralizedtrain.TrainMetaT;

import java.util.ArrayList;
import java.util.List;

import cymenia.dispatching.reinforcement.Action;
import cymenia.messages.DispatchingMessage;
import cymenia.messages.MessageType;
import cymenia.messages.OccupancyMessage;
import cymenia.messages.communication.MessageCommunicator;
import cymenia.simulation.events.toinfrastructure.RequestResourceEvent;
import cymenia.simulation.infrastructure.PartialRouteResource;
import cymenia.simulation.infrastructure.ResourceOccupancy;
import cymenia.simulation.train.AbstractTrainSimulator;
import cymenia.units.Time;

/**
 * Message Sender for dispatching and occupancy messages
 */
public class DispachingCommunicator extends MessageCommunicator {

	/**
	 * Returns a new instance of this message sender
	 */
	public static DispachingCommunicator getInstance(String name) {
		return new DispachingCommunicator(name);
	}

	/**
	 * Creates a new Message Communicator
	 */
	private DispachingCommunicator(String name) {
		super(name);
	}

	public void sendDispatchingMessage(RequestResourceEvent requestEvent, Time time, Action action) {
		if (!isInitialized)
			return;
		long timestamp = (long) time.getDifference(Time.getInstance(0, 0, 0)).getTotalMilliSecond();
		// The route comes from the first requested resource only. That resource must be a
		// PartialRouteResource, and the list must not be empty.
		int routeId = ((PartialRouteResource) requestEvent.getRequestedResources().get(0)).getPartialRoute().getRoute().getId();
		// A null action is sent as type index 0.
		int index = action==null?0:action.getTypeId();
		sendToRadioLib(new DispatchingMessage(0, MessageType.PUL_DISPATCHING, requestEvent.getTrain().getId(), routeId, timestamp, index));
	}

	/**
	 * Consecutive occupancies of the same route are merged into one message. Its start is the
	 * grant time of the first occupancy in the run, and its release is the release time of the
	 * last. For example, routes 5,5,7 yield one message for route 5 and one for route 7. -1 serves
	 * as the "no route yet" marker, so real route ids are assumed never to be -1.
	 */
	public void sendOccupancyMessages(Time time, AbstractTrainSimulator train, List<ResourceOccupancy> bsw) {
		if (!isInitialized)
			return;
		long timestamp = (long) time.getDifference(Time.getInstance(0, 0, 0)).getTotalMilliSecond();
		int lastRouteId = -1;
		long start = -1;
		long release = -1;
		for (ResourceOccupancy occupancy : bsw) {
			int currentRouteId = ((PartialRouteResource) occupancy.getResource()).getPartialRoute().getRoute().getId();
			if (lastRouteId != currentRouteId) {
				// On the first iteration there is no earlier run to send.
				if (lastRouteId != -1)
					sendToRadioLib(new OccupancyMessage(0, timestamp, train.getTrain().getId(), lastRouteId, start, release,
							generateTrainInformation()));
				start = (long) occupancy.getGrantTime().getDifference(Time.getInstance(0, 0, 0)).getTotalMilliSecond();
				lastRouteId = currentRouteId;
			}
			// This is overwritten on each step, so it ends up holding the release time of the last
			// occupancy in the run.
			release = (long) occupancy.getReleaseTime().getDifference(Time.getInstance(0, 0, 0)).getTotalMilliSecond();
		}
		// -1 means no route was occupied, so there is nothing to report
		if (lastRouteId != -1)
			sendToRadioLib(new OccupancyMessage(0, timestamp, train.getTrain().getId(), lastRouteId, start, release,
					generateTrainInformation()));
	}

	
	
	/**
	 * Always returns a fresh empty list, so each message gets its own list.
	 */
	private ArrayList<TrainMetaT> generateTrainInformation() {
		return new ArrayList<>();
	}

	
	
	
}
