/*
 * Publishes occupancy messages through an embedded broker, then checks what arrives and which
 * producers stay open. The first test sends through the shared sender to a topic that a started
 * communicator listens on, then reads the train list back at fixed byte offsets. The second sends
 * through a communicator and through the sender, and expects no producer left on either topic
 * afterwards.
 */
package cymenia.activemq;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;

import cymenia.messages.Message;
import cymenia.messages.OccupancyMessage;
import decentralizedtrain.TrainMetaT;

public class TopicMessagingTest {

    /**
     * Started once for the whole class on the fixed address the communicators connect to, and
     * stopped after the last test.
     */
    @ClassRule
    public static EmbeddedBroker broker = new EmbeddedBroker();

    @Test
    public void listenerReceivesPublishedOccupancyWithItsTrains() throws Exception {
        TopicMessageCommunicator listener = new TopicMessageCommunicator("Listener", Arrays.asList("SIRO_OCCUPANCY"));
        // Started before anything is published, because a topic only hands a message to
        // subscribers that are already listening.
        listener.start();
        try {
            ArrayList<TrainMetaT> trains = new ArrayList<>();
            trains.add(new TrainMetaT(9, new Double[] { 1.0, 2.0 }, 12.5, 180.0));
            TopicMessageSender.getInstance().sendMessage("SIRO_OCCUPANCY",
                    new OccupancyMessage(1, 10L, 9, 3, 20L, 30L, trains));

            List<Message> received = EmbeddedBroker.awaitReceived(listener, 1);
            assertEquals(1, received.size());
            OccupancyMessage occupancy = (OccupancyMessage) received.get(0);
            assertEquals(9, occupancy.getTrain_id());
            assertEquals(3, occupancy.getIR_id());
            assertEquals(30L, occupancy.getRelease_time());
            // the train list travels too: count at 37, then id, two coordinates and velocity
            ByteBuffer bytes = occupancy.toByteBuffer();
            // Velocity is at 61 because it follows the 4-byte id at 41 and two 8-byte coordinates:
            // 41 + 4 + 16 = 61.
            assertEquals(1, bytes.getInt(37));
            assertEquals(9, bytes.getInt(41));
            assertEquals(12.5, bytes.getDouble(61), 0.0);
        } finally {
            listener.stop();
        }
    }

    @Test
    public void sendingLeavesNoProducerOpen() throws Exception {
        TopicMessageCommunicator communicator = new TopicMessageCommunicator("Communicator", Arrays.asList("SIRO_DISPATCHING"));
        communicator.start();
        try {
            communicator.sendMessage(new OccupancyMessage(1, 10L, 9, 3, 20L, 30L, new ArrayList<>()));
            TopicMessageSender.getInstance().sendMessage("SIRO_DISPATCHING",
                    new OccupancyMessage(1, 10L, 9, 3, 20L, 30L, new ArrayList<>()));
            // The communicator's own send is expected on PUL_OCCUPANCY, not on the
            // SIRO_DISPATCHING topic it listens to. awaitProducerCount polls up to five seconds
            // for zero, so the assertion fails only if a producer is still open after that.
            assertEquals(0, broker.awaitProducerCount("PUL_OCCUPANCY"));
            assertEquals(0, broker.awaitProducerCount("SIRO_DISPATCHING"));
        } finally {
            communicator.stop();
        }
    }
}
