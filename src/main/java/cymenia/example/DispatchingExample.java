/*
 * Demonstrates the in-memory infrastructure services together with the messaging layer. main
 * stores a network with stations A and B, has storeRoute build one single-track route per station,
 * joins the two tracks at their ports and prints the routes found from A to B. It then starts a
 * listener on the occupancy and dispatching topics, sends one train's two route occupancies and
 * one decision, waits, and reports how many messages arrived.
 */
package cymenia.example;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cymenia.activemq.TopicMessageCommunicator;
import cymenia.dispatching.DispachingCommunicator;
import cymenia.dispatching.reinforcement.Action;
import cymenia.infrastructure.dto.Network;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.InfrastructureElement;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.element.dto.RelativePosition;
import cymenia.infrastructure.object.dto.StationBorder;
import cymenia.infrastructure.path.dto.LinkPath;
import cymenia.infrastructure.path.dto.PartialRoute;
import cymenia.infrastructure.path.dto.StationRoute;
import cymenia.infrastructure.service.INetworkService;
import cymenia.infrastructure.service.ServiceUtility;
import cymenia.simulation.events.toinfrastructure.RequestResourceEvent;
import cymenia.simulation.infrastructure.IResource;
import cymenia.simulation.infrastructure.PartialRouteResource;
import cymenia.simulation.infrastructure.ResourceOccupancy;
import cymenia.simulation.train.AbstractTrainSimulator;
import cymenia.simulation.train.Train;
import cymenia.units.Time;

/**
 * Builds two joined stations, then sends a train's occupancies and a dispatching decision to the
 * broker, which must run on the default broker url.
 */
public class DispatchingExample {

	public static void main(String[] args) throws InterruptedException {
		ServiceUtility serviceUtility = new ServiceUtility();
		INetworkService networkService = serviceUtility.getNetworkService();
		Network network = networkService.storeNetwork(new Network());
		Station first = networkService.storeStation(new Station(network, "A"));
		Station second = networkService.storeStation(new Station(network, "B"));
		StationRoute firstRoute = storeRoute(serviceUtility, first);
		StationRoute secondRoute = storeRoute(serviceUtility, second);
		// Joins port 1 of A's track (the end of its link 0→1) to port 0 of B's track, both ways,
		// giving the only track connection between the two stations.
		firstRoute.getPath().getEndPosition().getLink().getEndPort()
				.connect(secondRoute.getPath().getStartPosition().getLink().getStartPort());
		for (StationRoute route : networkService.findStationRoutesByStations(first, null, second)) {
			System.out.println("Route " + route.getName() + " leads from " + first.getName() + " to "
					+ route.findToStation().getName());
		}

		// The listener subscribes to both topics before anything is sent, so it can count the
		// messages sent below.
		TopicMessageCommunicator listener = new TopicMessageCommunicator("Listener",
				Arrays.asList("PUL_OCCUPANCY", "PUL_DISPATCHING"));
		listener.start();
		DispachingCommunicator communicator = DispachingCommunicator.getInstance("Dispatcher");
		communicator.initialize();

		Train train = new Train();
		train.setPersistedId(7);
		IResource firstResource = new PartialRouteResource(new PartialRoute(firstRoute));
		List<ResourceOccupancy> occupancies = new ArrayList<>();
		// The occupancies overlap: the first route is held 8:00:00 to 8:02:00 and the second
		// 8:01:00 to 8:04:00, so the train holds both from 8:01 to 8:02.
		occupancies.add(new ResourceOccupancy(firstResource, Time.getInstance(8, 0, 0), Time.getInstance(8, 2, 0)));
		occupancies.add(new ResourceOccupancy(new PartialRouteResource(new PartialRoute(secondRoute)),
				Time.getInstance(8, 1, 0), Time.getInstance(8, 4, 0)));
		// Sent at 7:59:00, one minute before the first grant; the empty anonymous subclass wraps
		// the train as its simulator.
		communicator.sendOccupancyMessages(Time.getInstance(7, 59, 0), new AbstractTrainSimulator(train) {}, occupancies);
		// Requests only the first route's resource, 30 seconds after the occupancy messages, with
		// decision type 1.
		communicator.sendDispatchingMessage(new RequestResourceEvent(train, Arrays.asList(firstResource)),
				Time.getInstance(7, 59, 30), new Action(1));

		// Waits one second so the listener can receive the messages before its count is read; a
		// shorter wait may report fewer messages.
		Thread.sleep(1000);
		System.out.println(listener.getName() + " received " + listener.getReceivedMessages().size() + " messages");
		communicator.stop();
		listener.stop();
	}

	/**
	 * Stores one track in station with a border at its end and a route over it.
	 */
	private static StationRoute storeRoute(ServiceUtility serviceUtility, Station station) {
		// A two-port track; ports 0 and 1 become the ends of its single link pair.
		InfrastructureElement track = new InfrastructureElement(station, 2);
		serviceUtility.getInfrastructureElementService().storeElement(track);
		// createLinks adds link 0→1 and its reverse 1→0, both 1000.0 long; only the forward link
		// is used for positions here.
		Link link = track.createLinks(0, 1, 1000.0);
		StationBorder border = serviceUtility.getNetworkService().storeStationBorder(new StationBorder(track));
		// Position 1000.0 on the forward link is its end port; the same point is 0.0 on the
		// reverse link.
		border.addPosition(new RelativePosition(link, 1000.0));
		// The path spans the whole forward link, from 0.0 to 1000.0.
		LinkPath path = new LinkPath(new RelativePosition(link, 0.0), new RelativePosition(link, 1000.0));
		// Named after the station plus "1", for example A1 and B1; main uses the returned route to
		// find the ports to join.
		return serviceUtility.getNetworkService()
				.storeStationRoute(StationRoute.create(station, station.getName() + "1", path, null, border));
	}
}
