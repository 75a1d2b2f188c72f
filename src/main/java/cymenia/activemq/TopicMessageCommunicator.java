/*
 * Connects to the ActiveMQ broker at its default URL, subscribes to every topic name it was given,
 * and collects the app messages that arrive. start() must run first: it builds the connection, one
 * non-transacted auto-acknowledge session, and one listener per topic. Each listener hands
 * incoming messages to consumeMessage. Text messages are only printed, while object messages that
 * hold a Message are stored and then passed to consumeObjectMessage. sendMessage publishes on the
 * connection that start() created, and stop() closes it.
 */
package cymenia.activemq;

import java.util.ArrayList;
import java.util.List;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;

import cymenia.messages.Message;

/**
 * Send and receive messages from the Topics in the Message Communicator System
 */
public class TopicMessageCommunicator implements Runnable {

	private String name;

	private String url = ActiveMQConnection.DEFAULT_BROKER_URL;
	
	private List<String> topics;
	
	private Connection connection;

	/**
	 * Both lists are returned as they are by their getters. This one is filled from the JMS
	 * listener callbacks, and sentMessages from sendMessage.
	 */
	private ArrayList<Message> receivedMessages = new ArrayList<Message>();
	private ArrayList<Message> sentMessages = new ArrayList<Message>();

	protected boolean isStarted = false;
	
	public TopicMessageCommunicator(String name, List<String> topics) {
		this.name = name;
		this.topics = topics;
	}

	public String getName() {
		return name;
	}

	public ArrayList<Message> getReceivedMessages() {
		return receivedMessages;
	}

	public ArrayList<Message> getSentMessages() {
		return sentMessages;
	}

	/**
	 * Message types other than text and object are ignored. An ObjectMessage whose payload cannot
	 * be read is still passed to consumeObjectMessage after the stack trace is printed.
	 */
	private void consumeMessage(javax.jms.Message message) {
		if (message instanceof TextMessage) {
			TextMessage textMessage = (TextMessage) message;
			try {
				System.out.println(name + " received " + textMessage.getText());
			} catch (JMSException e) {
				e.printStackTrace();
			}
		}
		if (message instanceof ObjectMessage) {
			ObjectMessage objMessage = (ObjectMessage) message;
			try {
				Object obj = objMessage.getObject();
				if (obj instanceof Message) {
					receivedMessages.add((Message) obj);
				}
			} catch (JMSException e) {
				e.printStackTrace();
			}
			consumeObjectMessage(objMessage);
		}
	}

	/**
	 * This is the hook subclasses can override to react to each object message. The default only
	 * prints payloads that are Message instances.
	 */
	protected void consumeObjectMessage(ObjectMessage objMessage) {
		try {
			Object obj = objMessage.getObject();
			if (obj instanceof Message) {
				Message objMsg = (Message) obj;
				System.out.println(name + " received " + objMsg);
			}
		} catch (JMSException e) {
			e.printStackTrace();
		}
	}
	

	public void start() {
		try{
			ActiveMQConnectionFactory connectionFactory = new ActiveMQConnectionFactory(url);
			// ActiveMQ refuses to deserialize ObjectMessage payloads whose classes are outside the
			// trusted packages. Without these three additions, getObject in consumeMessage would
			// throw for the app's own message types.
			List<String> trustedPackages = new ArrayList<String>(connectionFactory.getTrustedPackages());
			trustedPackages.add("cymenia");
			trustedPackages.add("decentralizedtrain");
			trustedPackages.add("java.util");
			connectionFactory.setTrustedPackages(trustedPackages);
			connection = connectionFactory.createConnection();
			// This single session is shared by every consumer created in the loop below.
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// register and listen for the messages on all the topics
			for(String topic: topics) {
				Destination destination = session.createTopic(topic);
				MessageConsumer consumer = session.createConsumer(destination);
				TopicMessageListener topicListener = new TopicMessageListener(this);
				consumer.setMessageListener(topicListener);
			}
			// No listener receives anything until the connection is started, so this must come
			// after all consumers are registered.
			connection.start();
			Thread commThread = new Thread(this);
			commThread.start();
			// This is reached only if every step above succeeded. If an exception occurs,
			// isStarted stays false, although connection may already be assigned.
			isStarted = true;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public void run() {

	}
	
	class TopicMessageListener implements MessageListener{
		
		private TopicMessageCommunicator communicator;
		
		public TopicMessageListener(TopicMessageCommunicator communicator) {
			this.communicator = communicator;
		}
		
		@Override
		public void onMessage(javax.jms.Message message) {
			this.communicator.consumeMessage(message);
		}
		
	}
	
	/**
	 * Nothing is sent or recorded while connection is null, that is, before start() has created
	 * it. The topic is the string form of the message's type. A new session is opened and closed
	 * for each send, and the message is added to sentMessages only if send did not throw.
	 */
	public void sendMessage(Message message) throws JMSException {
		if (connection != null) {
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);

			Destination destination = session.createTopic(message.getMessageType().toString());

			MessageProducer producer = session.createProducer(destination);
			producer.send(session.createObjectMessage(message));
			session.close();

			sentMessages.add(message);
		}
	}

	/**
	 * The connection field is left set after closing.
	 */
	public void stop() {
		try {
			if (connection != null)
				connection.close();
			isStarted = false;
		} catch (JMSException e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) throws JMSException {
		List<String> topics =  new ArrayList<String>();
		topics.add("SIRO_OCCUPANCY");
		topics.add("SIRO_DISPATCHING");
		TopicMessageCommunicator consumer = new TopicMessageCommunicator("TOPICConsumer",topics);
		consumer.start();
		
	}

}
