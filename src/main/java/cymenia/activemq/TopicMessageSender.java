package cymenia.activemq;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;

import cymenia.messages.Message;
import cymenia.messages.OccupancyMessage;

/**
 * Sends messages to the Topics in the Message Communicator System
 */
public class TopicMessageSender {

	private String url = ActiveMQConnection.DEFAULT_BROKER_URL;
	private Connection connection = null;

	/**
	 * Each call opens and starts its own broker connection.
	 */
	public static TopicMessageSender getInstance() throws JMSException{
		TopicMessageSender sender = new TopicMessageSender();
		sender.initialize();
		return sender;
	}
	
	private void initialize() throws JMSException{
		// Getting JMS connection from the server
		ConnectionFactory connectionFactory = new ActiveMQConnectionFactory(url);
		connection = connectionFactory.createConnection();
		connection.start();
	}
	
	/**
	 * Requires an instance from getInstance; otherwise connection is null. Each call creates a new
	 * session and producer, and closing the session also closes the producer.
	 */
	public void sendMessage(String topic,Message message) throws JMSException {
		// Creating session for seding messages
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);

		// Getting the topic
		Destination destination = session.createTopic(topic);

		// MessageProducer is used for sending messages (as opposed to receiving
		// them) to the topic.
		MessageProducer producer = session.createProducer(destination);
		producer.send(session.createObjectMessage(message));
		session.close();
	}

	public static void main(String[] args) throws JMSException {

		String url = ActiveMQConnection.DEFAULT_BROKER_URL;
		String topic = "SIRO_DISPATCHING";

		// Getting JMS connection from the server
		ConnectionFactory connectionFactory = new ActiveMQConnectionFactory(url);
		Connection connection = connectionFactory.createConnection();
		connection.start();

		// Creating session for seding messages
		Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);

		// Getting the topic
		Destination destination = session.createTopic(topic);

		// MessageProducer is used for sending messages (as opposed to receiving
		// them) to the topic.
		MessageProducer producer = session.createProducer(destination);
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");  
		Date date = new Date();  
			
		long stamp = date.getTime();
		// Occupancy starts 600000 ms (10 min) after now and is released 60000 ms (1 min) later.
		// For example, stamp 1,000,000 gives start 1,600,000 and release 1,660,000.
		long start = stamp+600000;
		long release = start + 60000;
		
		OccupancyMessage om = new OccupancyMessage(1, stamp, 1, 1, start, release, new ArrayList<>());
		ObjectMessage objMessage = session.createObjectMessage(om);
		// Here we are sending the message!
		TextMessage message = session.createTextMessage(formatter.format(date) + ": Hello! Welcome to the world of ActiveMQ.");
		// The text message goes first. A TopicMessageCommunicator only prints it and stores only
		// the object message.
		producer.send(message);
		producer.send(objMessage);
		// Don't forget to close the connection:		    
		connection.close();
	}

}
