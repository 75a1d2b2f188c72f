package cymenia.activemq;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQTopic;
import org.apache.activemq.management.CountStatisticImpl;
import org.junit.rules.ExternalResource;

import cymenia.messages.Message;

/**
 * Broker on tcp://localhost:61616, the address the communicators connect to, for one test class.
 */
public class EmbeddedBroker extends ExternalResource {

    private BrokerService broker;

    @Override
    protected void before() throws Exception {
        broker = new BrokerService();
        // No persistence and no JMX, so each test class starts on an empty broker.
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector("tcp://localhost:61616");
        broker.start();
        // Tests run only once the connector accepts clients.
        broker.waitUntilStarted();
    }

    @Override
    protected void after() {
        try {
            broker.stop();
            // Waits for a full stop so the next test class can bind port 61616 again.
            broker.waitUntilStopped();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Producers the broker still holds on the topic after waiting at most five seconds for none.
     */
    public long awaitProducerCount(String topic) throws Exception {
        CountStatisticImpl producers = broker.getDestination(new ActiveMQTopic(topic)).getDestinationStatistics().getProducers();
        // Waits for the count to reach zero; a count still above zero after five seconds is
        // returned to the caller's assertion.
        await(() -> producers.getCount() == 0);
        return producers.getCount();
    }

    /**
     * Waits at most five seconds until the communicator holds count messages.
     */
    public static List<Message> awaitReceived(TopicMessageCommunicator communicator, int count)
            throws InterruptedException {
        // On timeout the shorter list is returned, so the caller's size assertion shows how many
        // arrived.
        await(() -> communicator.getReceivedMessages().size() >= count);
        return communicator.getReceivedMessages();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls every 20 ms and returns quietly on timeout; callers check the outcome themselves.
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }
}
