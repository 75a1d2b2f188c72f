/*
 * PUL_OCCUPANCY message stating that a train blocks an IR id from a start time until a release
 * time, followed by a block of train positions. The layout is the 13-byte header, then the train
 * id at 13, the IR id at 17, the start time at 21, the release time at 29 and the train list block
 * from 37. createFromSocket decodes these offsets and toByteBuffer writes the same ones, and both
 * rely on the parent's list helpers for the block.
 */
package cymenia.messages;

import decentralizedtrain.TrainMetaT;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class OccupancyMessage extends MetaMessage_PUL_Rad
{
    private static final long serialVersionUID = 1L;

    private int train_id;
    private int IR_id;
    private long start_blocking_time;
    private long relesse_time;


    public static OccupancyMessage createFromSocket(ByteBuffer byteBuffer)
    {
        int sender_id = byteBuffer.getInt(1);
        long timestamp = byteBuffer.getLong(5);
        int train_id = byteBuffer.getInt(13);
        int IR_id = byteBuffer.getInt(17);
        long start_blocking_time = byteBuffer.getLong(21);
        long release_time = byteBuffer.getLong(29);
        // 13 + 8 + 16 = 37, the offset where the train list block starts.
        int currentPos = 13 + (2 * Integer.BYTES) + (Long.BYTES * 2);
        ArrayList<TrainMetaT> trainInformation = MetaMessage_PUL_Rad.buildTrainInformationList(currentPos, byteBuffer);

        return new OccupancyMessage(sender_id, timestamp, train_id, IR_id, start_blocking_time, release_time, trainInformation);
    }


    public OccupancyMessage(int sender_id, long timestamp, int train_id, int IR_id, long start_blocking_time, long release_time,
            ArrayList<TrainMetaT> trainInformation)
    {
        super(MessageType.PUL_OCCUPANCY, sender_id, timestamp);
        this.train_id = train_id;
        this.IR_id = IR_id;
        this.start_blocking_time = start_blocking_time;
        this.relesse_time = release_time;
        // A null list keeps the empty list made by the parent constructor.
        if (trainInformation != null)
        {
            this.trainInfomation = trainInformation;
        }

    }


    public int getTrain_id()
    {
        return train_id;
    }


    public int getIR_id()
    {
        return IR_id;
    }


    public long getStart_blocking_time()
    {
        return start_blocking_time;
    }


    public long getRelease_time()
    {
        return relesse_time;
    }


    @Override
    public ByteBuffer toByteBuffer()
    {
        // With two trains this gives 13 + 8 + 16 + 4 + 72 = 113 bytes. The 36 bytes per train
        // match one int id and four doubles.
        ByteBuffer byteBuffer = ByteBuffer.allocate(13 + (Integer.BYTES * 2) + (Long.BYTES * 2) + (Integer.BYTES + (36 * trainInfomation.size())));

        byteBuffer.position(0);
        byteBuffer.put((byte) messageType.getValue());

        byteBuffer.position(1);
        byteBuffer.putInt(txTrainId);

        byteBuffer.position(5);
        byteBuffer.putLong(txTimestamp);

        byteBuffer.position(13);
        byteBuffer.putInt(train_id);

        byteBuffer.position(17);
        byteBuffer.putInt(IR_id);

        byteBuffer.position(21);
        byteBuffer.putLong(start_blocking_time);

        byteBuffer.position(29);
        byteBuffer.putLong(relesse_time);

        // Must run after the fixed fields, because setTrainInformation writes with relative puts
        // from offset 37.
        setTrainInformation(37, byteBuffer);
        byteBuffer.flip();
        return byteBuffer;
    }


    @Override
    public byte[] getMessageInBytes()
    {
        ByteBuffer byteBuffer = toByteBuffer();
        // Keeps bytes 13 to 37 only, namely the train id, the IR id and both times, leaving out
        // the header and the train list. The whole buffer is built just to cut out this slice.
        return Arrays.copyOfRange(byteBuffer.array(), 13, 13 + (Integer.BYTES * 2) + (Long.BYTES * 2));
    }


    @Override
    public String toString()
    {
        // Embeds the base header text after the class name.
        return new StringBuilder("OccupancyMessage [").append(super.toString()).append(", train_id=").append(train_id)
                .append(", IR_id=").append(IR_id).append(", start_blocking_time=").append(start_blocking_time)
                .append(", relaese_time=").append(relesse_time).append("]").toString();
    }
}
