/*
 * Drives the dispatching communicator against an embedded broker and a listener on the PUL
 * occupancy and dispatching topics. Each test gets a fresh listener and communicator from start,
 * and stop closes both. Each test calls initialize itself, so the third test can send before it.
 * Resources are station routes whose persisted id becomes the IR id of the message. Times are 8:00
 * plus a few minutes, so millis can compute the expected millisecond values.
 */
package cymenia.dispatching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;

import cymenia.activemq.EmbeddedBroker;
import cymenia.activemq.TopicMessageCommunicator;
import cymenia.dispatching.reinforcement.Action;
import cymenia.infrastructure.dto.Network;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.path.dto.PartialRoute;
import cymenia.infrastructure.path.dto.StationRoute;
import cymenia.messages.DispatchingMessage;
import cymenia.messages.Message;
import cymenia.messages.OccupancyMessage;
import cymenia.simulation.events.toinfrastructure.RequestResourceEvent;
import cymenia.simulation.infrastructure.IResource;
import cymenia.simulation.infrastructure.PartialRouteResource;
import cymenia.simulation.infrastructure.ResourceOccupancy;
import cymenia.simulation.train.AbstractTrainSimulator;
import cymenia.simulation.train.Train;
import cymenia.units.Time;

public class DispachingCommunicatorTest {

    @ClassRule
    public static EmbeddedBroker broker = new EmbeddedBroker();

    private TopicMessageCommunicator listener;
    private DispachingCommunicator communicator;
    private Train train = new Train();
    private IResource firstRoute = resource(11);
    private IResource secondRoute = resource(12);

    @Before
    public void start() {
        // Messages carry this persisted id as their train id.
        train.setPersistedId(7);
        listener = new TopicMessageCommunicator("Listener", Arrays.asList("PUL_OCCUPANCY", "PUL_DISPATCHING"));
        listener.start();
        communicator = DispachingCommunicator.getInstance("Dispatcher");
    }

    @After
    public void stop() {
        communicator.stop();
        listener.stop();
    }

    /**
     * Only the route's persisted id reaches the messages, so the station and name are minimal and
     * the path and borders are null.
     */
    private static IResource resource(int routeId) {
        StationRoute route = StationRoute.create(new Station(new Network(), "S"), "R", null, null, null);
        route.setPersistedId(routeId);
        return new PartialRouteResource(new PartialRoute(route));
    }

    private static Time at(int minute) {
        return Time.getInstance(8, minute, 0);
    }

    /**
     * Mirrors Time.getInstance(8, minute, 0). For minute 3: (480 + 3) × 60,000 = 28,980,000 ms,
     * the same as ((8 × 60 + 3) × 60 + 0) × 1000.
     */
    private static long millis(int minute) {
        return (8 * 60 + minute) * 60_000L;
    }

    @Test
    public void occupanciesAreSentOnePerRoute() throws Exception {
        communicator.initialize();
        List<ResourceOccupancy> occupancies = Arrays.asList(new ResourceOccupancy(firstRoute, at(1), at(2)),
                new ResourceOccupancy(firstRoute, at(2), at(3)), new ResourceOccupancy(secondRoute, at(3), at(5)));
        // AbstractTrainSimulator is abstract with a protected constructor, hence the empty
        // anonymous subclass. at(0) is the current time, which becomes each message's tx
        // timestamp.
        communicator.sendOccupancyMessages(at(0), new AbstractTrainSimulator(train) {}, occupancies);

        List<Message> received = EmbeddedBroker.awaitReceived(listener, 2);
        assertEquals(2, received.size());
        OccupancyMessage first = (OccupancyMessage) received.get(0);
        OccupancyMessage second = (OccupancyMessage) received.get(1);
        assertEquals(millis(0), first.getTxTimestamp());
        assertEquals(7, first.getTrain_id());
        assertEquals(11, first.getIR_id());
        // The two back-to-back occupancies of route 11 (minute 1 to 2, then 2 to 3) arrive as one
        // message running from the first start to the last release. That is why three occupancies
        // give two messages.
        assertEquals(millis(1), first.getStart_blocking_time());
        assertEquals(millis(3), first.getRelease_time());
        assertEquals(12, second.getIR_id());
        assertEquals(millis(3), second.getStart_blocking_time());
        assertEquals(millis(5), second.getRelease_time());
    }

    @Test
    public void dispatchingDecisionIsSentWithTrainRouteAndAction() throws Exception {
        communicator.initialize();
        // The decision names the first resource in the request, route 12, not route 11 listed
        // after it.
        RequestResourceEvent request = new RequestResourceEvent(train, Arrays.asList(secondRoute, firstRoute));
        communicator.sendDispatchingMessage(request, at(0), new Action(4));
        // A null action is still sent, and it carries decision 0.
        communicator.sendDispatchingMessage(request, at(0), null);

        List<Message> received = EmbeddedBroker.awaitReceived(listener, 2);
        assertEquals(2, received.size());
        DispatchingMessage decision = (DispatchingMessage) received.get(0);
        assertEquals(7, decision.getTrain_id());
        assertEquals(12, decision.getIR_id());
        assertEquals(4, decision.getDecision());
        assertEquals(millis(0), decision.getTxTimestamp());
        assertEquals(0, ((DispatchingMessage) received.get(1)).getDecision());
    }

    @Test
    public void nothingIsSentWithoutOccupancyOrBeforeInitialize() throws Exception {
        List<ResourceOccupancy> occupancies = new ArrayList<>();
        occupancies.add(new ResourceOccupancy(firstRoute, at(1), at(2)));
        // Sent before initialize, so no message is produced.
        communicator.sendOccupancyMessages(at(0), new AbstractTrainSimulator(train) {}, occupancies);
        communicator.sendDispatchingMessage(new RequestResourceEvent(train, Arrays.asList(firstRoute)), at(0), null);
        communicator.initialize();
        // After initialize, an empty occupancy list still produces no message.
        communicator.sendOccupancyMessages(at(0), new AbstractTrainSimulator(train) {}, Collections.emptyList());

        // Absence cannot be polled for, so the test waits a fixed half second before checking that
        // nothing arrived.
        Thread.sleep(500);
        assertTrue(listener.getReceivedMessages().isEmpty());
        // The communicator's own sent list stays empty too, so the dropped calls leave no record.
        assertTrue(communicator.getSentMessages().isEmpty());
    }
}
