/*
 * Base message whose wire header is one type byte, then a four-byte sender id at offset 1 and an
 * eight-byte timestamp at offset 5, thirteen bytes in all. Subclasses place their own fields from
 * byte 13 on. getMessageType reads only byte 0, so a caller can choose the matching subclass
 * parser before decoding the rest.
 */
package cymenia.messages;

import java.io.Serializable;
import java.nio.ByteBuffer;

public class Message implements Serializable
{
    private static final long serialVersionUID = 1L;
    protected MessageType messageType;
    protected int txTrainId;
    protected long txTimestamp;


    /**
     * Reads the header at absolute offsets, leaving the buffer's position unchanged. The type byte
     * is not decoded, so the result is always typed UNKNOWN.
     */
    public static Message create(ByteBuffer byteBuffer)
    {
        int txTrainId = byteBuffer.getInt(1);
        long txTimestamp = byteBuffer.getLong(5);
        return new Message(MessageType.UNKNOWN, txTrainId, txTimestamp);
    }


    public Message(MessageType type, int txTrainId, long txTimestamp)
    {
        messageType = type;
        this.txTrainId = txTrainId;
        this.txTimestamp = txTimestamp;
    }


    public int getTxTrainId()
    {
        return txTrainId;
    }


    public MessageType getMessageType()
    {
        return messageType;
    }


    public long getTxTimestamp()
    {
        return txTimestamp;
    }


    public byte[] getMessageInBytes()
    {
        return null;
    }


    public static MessageType getMessageType(ByteBuffer byteBuffer)
    {
        byte type = byteBuffer.get(0);
        // An unlisted code yields null. A byte above 127 widens to a negative int, so it also maps
        // to null.
        return MessageType.valueOf(type);
    }


    public ByteBuffer toByteBuffer()
    {
        // ByteBuffer writes big-endian by default. flip sets the limit to the 13 written bytes and
        // the position to 0, ready for reading.
        ByteBuffer byteBuffer = ByteBuffer.allocate(13);
        byteBuffer.put((byte) messageType.getValue());
        byteBuffer.position(1);
        byteBuffer.putInt(txTrainId);
        byteBuffer.position(5);
        byteBuffer.putLong(txTimestamp);
        byteBuffer.flip();
        return byteBuffer;
    }


    @Override
    public String toString()
    {
        return new StringBuilder("txTrainId=").append(txTrainId).append(", messageType=").append(messageType)
                .append(", txTimestamp=").append(txTimestamp).toString();
    }

}
