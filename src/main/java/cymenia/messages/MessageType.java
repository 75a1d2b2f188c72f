/*
 * Numeric wire codes for the kinds of message, with a lookup from code to constant filled once
 * when the class loads.
 */
package cymenia.messages;

import java.util.HashMap;
import java.util.Map;

public enum MessageType
{
    UNKNOWN(0), PUL_OCCUPANCY(1), PUL_POSITION(2), PUL_DISPATCHING(3), PUL_SWARM(4), RAD_METAMESSAGE(10), RAD_FORWARD(99);

    private int value;
    private static Map<Integer, MessageType> map = new HashMap<Integer, MessageType>();

    static
    {
        for (MessageType messageType : MessageType.values())
        {
            map.put(messageType.value, messageType);
        }
    }


    private MessageType(int value)
    {
        this.value = value;
    }


    public static MessageType valueOf(int messageType)
    {
        // Returns null for any code not listed, such as 5.
        return map.get(messageType);
    }


    public int getValue()
    {
        return value;
    }
}
