/*
 * Base for messages that append a list of train positions after their own fields. Each entry is a
 * four-byte train id followed by four doubles (two coordinates, velocity and direction), 36 bytes
 * in all, and the list is prefixed by a four-byte count. buildTrainInformationList decodes such a
 * block at a given offset. setTrainInformation encodes the stored list into a buffer the caller
 * has already sized.
 */
package cymenia.messages;

import decentralizedtrain.TrainMetaT;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class MetaMessage_PUL_Rad extends Message
{
    private static final long serialVersionUID = 1L;

    /**
     * Starts empty; subclasses may replace it with a decoded list.
     */
    protected ArrayList<TrainMetaT> trainInfomation;


    public MetaMessage_PUL_Rad(MessageType type, int txTrainId, long txTimestamp)
    {
        super(type, txTrainId, txTimestamp);
        trainInfomation = new ArrayList<TrainMetaT>();
    }


    protected static ArrayList<TrainMetaT> buildTrainInformationList(int startPos, ByteBuffer byteBuffer)
    {
        ArrayList<TrainMetaT> trainInformation = new ArrayList<TrainMetaT>();

        int currentPos = startPos;
        // A negative count yields an empty list. A count beyond the buffer's data throws
        // IndexOutOfBoundsException from the absolute get.
        int num_trains = byteBuffer.getInt(currentPos);
        currentPos += Integer.BYTES;
        for (int i = 0; i < num_trains; i++)
        {
            int trainId = byteBuffer.getInt(currentPos);
            currentPos += Integer.BYTES;
            // Absolute reads leave the buffer position untouched. With startPos 37, for example,
            // the first entry's id is at 41 and the second's at 77.
            Double[] coordinates = new Double[2];
            coordinates[0] = byteBuffer.getDouble(currentPos);
            currentPos += Double.BYTES;
            coordinates[1] = byteBuffer.getDouble(currentPos);
            currentPos += Double.BYTES;
            double velocity = byteBuffer.getDouble(currentPos);
            currentPos += Double.BYTES;
            double direction = byteBuffer.getDouble(currentPos);
            currentPos += Double.BYTES;
            trainInformation.add(new TrainMetaT(trainId, coordinates, velocity, direction));
        }
        return trainInformation;
    }


    protected void setTrainInformation(int startPos, ByteBuffer byteBuffer)
    {
        int currentPos = startPos;
        // Relative puts advance the position themselves, and currentPos only resets it for each
        // entry. The buffer needs 4 + 36 * size bytes free from startPos, or a
        // BufferOverflowException is thrown.
        byteBuffer.position(currentPos);
        byteBuffer.putInt(trainInfomation.size());
        currentPos += Integer.BYTES;
        for (TrainMetaT trainInfo : trainInfomation)
        {
            byteBuffer.position(currentPos);
            byteBuffer.putInt(trainInfo.getTrainID());
            currentPos += Integer.BYTES;
            byteBuffer.putDouble(trainInfo.getCoordinates()[0]);
            currentPos += Double.BYTES;
            byteBuffer.putDouble(trainInfo.getCoordinates()[1]);
            currentPos += Double.BYTES;
            byteBuffer.putDouble(trainInfo.getVelocity());
            currentPos += Double.BYTES;
            byteBuffer.putDouble(trainInfo.getDirection());
            currentPos += Double.BYTES;
        }
    }
}
