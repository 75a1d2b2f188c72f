package cymenia.messages.communication;

import java.util.ArrayList;

import javax.jms.JMSException;

import cymenia.activemq.TopicMessageCommunicator;
import cymenia.messages.Message;

/**
 * Message communicator that sends messages to the radio library over the topic named by each
 * message's type.
 */
public abstract class MessageCommunicator extends TopicMessageCommunicator {

	protected boolean isInitialized = false;

	protected MessageCommunicator(String name) {
		// No topic names are passed here; the topic is taken from each message's type.
		super(name, new ArrayList<String>());
	}

	public void initialize() {
		start();
		// isInitialized takes the value isStarted has once start returns.
		isInitialized = isStarted;
	}

	protected void sendToRadioLib(Message message) {
		try {
			sendMessage(message);
		} catch (JMSException e) {
			e.printStackTrace();
		}
	}
}
