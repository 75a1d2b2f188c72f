/*
 * Message of type RAD_METAMESSAGE that wraps an inner payload under both a transmit and a receive
 * header. Its layout is the 13-byte base header, a receiver id at offset 13, a receive timestamp
 * at 17, then the raw payload from byte 25 on. createFromSocket and toByteBuffer read and write
 * the same offsets, and getMessageInBytes hands the payload on for further decoding.
 */
package cymenia.messages;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class MetaMessage_Rad_PUL extends Message
{
    private static final long serialVersionUID = 1L;
    private int rxTrainId;
    private long rxTimestamp;
    private byte[] messageBytes;


    public static MetaMessage_Rad_PUL createFromSocket(ByteBuffer byteBuffer)
    {
        int txTrainId = byteBuffer.getInt(1);
        long txTimestamp = byteBuffer.getLong(5);
        int rxTrainId = byteBuffer.getInt(13);
        long rxTimestamp = byteBuffer.getLong(17);
        // The payload runs to the end of the backing array whatever the buffer's limit, and
        // array() requires an array-backed buffer.
        byte[] message = Arrays.copyOfRange(byteBuffer.array(), 25, byteBuffer.array().length);
        return new MetaMessage_Rad_PUL(txTrainId, txTimestamp, rxTrainId, rxTimestamp, message);
    }


    public MetaMessage_Rad_PUL(int txTrainId, long txTimestamp, int rxTrainId, long rxTimestamp, byte[] messageBytes)
    {
        // The type is fixed whatever the wrapped payload's own type is.
        super(MessageType.RAD_METAMESSAGE, txTrainId, txTimestamp);
        this.rxTrainId = rxTrainId;
        this.rxTimestamp = rxTimestamp;
        this.messageBytes = messageBytes;
    }


    @Override
    public ByteBuffer toByteBuffer()
    {
        // Sized exactly as 25 header bytes plus the payload, so a 49-byte payload gives 74 bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(25 + messageBytes.length);
        byteBuffer.put((byte) messageType.getValue());
        byteBuffer.position(1);
        byteBuffer.putInt(txTrainId);
        byteBuffer.position(5);
        byteBuffer.putLong(txTimestamp);
        byteBuffer.position(13);
        byteBuffer.putInt(rxTrainId);
        byteBuffer.position(17);
        byteBuffer.putLong(rxTimestamp);
        byteBuffer.position(25);
        byteBuffer.put(messageBytes);
        byteBuffer.flip();
        return byteBuffer;
    }


    @Override
    public byte[] getMessageInBytes()
    {
        // Returns the stored array itself, not a copy.
        return messageBytes;
    }


    @Override
    public String toString()
    {
        return new StringBuilder("MetaMessage_Rad_PUL [messageType=").append(messageType).append(", txTrainId=")
                .append(txTrainId).append(", txTimestamp=").append(txTimestamp).append(", rxTrainId=").append(rxTrainId)
                .append(", rxTimestamp=").append(rxTimestamp).append("]").toString();
    }
}
