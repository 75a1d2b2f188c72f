/*
 * Checks the byte layout of the cymenia messages by encoding and decoding them. An occupancy
 * message with two trains goes through toByteBuffer and createFromSocket, and every field is
 * compared. Its own 24-byte payload is then read at fixed offsets. A radio meta message must keep
 * its ids, timestamps and payload, and a type byte maps either to a message type or to null.
 */
package cymenia.messages;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import decentralizedtrain.TrainMetaT;

public class MessageFormatTest {

    @Test
    public void occupancyMessageSurvivesTheByteLayout() {
        ArrayList<TrainMetaT> trains = new ArrayList<>(Arrays.asList(
                new TrainMetaT(5, new Double[] { 1.5, 2.5 }, 30.0, 90.0),
                new TrainMetaT(6, new Double[] { -3.0, 4.0 }, 0.0, 270.0)));
        // Arguments in order: tx train id, tx timestamp, train id, IR id, start of blocking,
        // release.
        OccupancyMessage sent = new OccupancyMessage(1, 1000L, 7, 42, 2000L, 3000L, trains);

        ByteBuffer buffer = sent.toByteBuffer();
        assertEquals(113, buffer.limit());
        // The type is read from the same buffer that is decoded next, so reading it must leave the
        // buffer decodable.
        assertEquals(MessageType.PUL_OCCUPANCY, Message.getMessageType(buffer));
        OccupancyMessage received = OccupancyMessage.createFromSocket(buffer);

        assertEquals(MessageType.PUL_OCCUPANCY, received.getMessageType());
        assertEquals(1, received.getTxTrainId());
        assertEquals(1000L, received.getTxTimestamp());
        assertEquals(7, received.getTrain_id());
        assertEquals(42, received.getIR_id());
        assertEquals(2000L, received.getStart_blocking_time());
        assertEquals(3000L, received.getRelease_time());
        assertEquals(2, received.trainInfomation.size());
        for (int i = 0; i < 2; i++) {
            TrainMetaT expected = trains.get(i);
            TrainMetaT actual = received.trainInfomation.get(i);
            assertEquals(expected.getTrainID(), actual.getTrainID());
            assertArrayEquals(expected.getCoordinates(), actual.getCoordinates());
            // Compared with zero tolerance: the doubles, including the negative coordinate and the
            // zero velocity, must come back exactly.
            assertEquals(expected.getVelocity(), actual.getVelocity(), 0.0);
            assertEquals(expected.getDirection(), actual.getDirection(), 0.0);
        }

        ByteBuffer occupancy = ByteBuffer.wrap(sent.getMessageInBytes());
        // getMessageInBytes holds only the occupancy part: two 4-byte ints and two 8-byte longs, 4
        // + 4 + 8 + 8 = 24.
        assertEquals(24, occupancy.limit());
        assertEquals(7, occupancy.getInt(0));
        assertEquals(42, occupancy.getInt(4));
        assertEquals(2000L, occupancy.getLong(8));
        assertEquals(3000L, occupancy.getLong(16));
    }

    @Test
    public void radioMetaMessageKeepsIdsTimestampsAndPayload() {
        byte[] payload = { 1, 2, 3, 4, 5 };
        MetaMessage_Rad_PUL received = MetaMessage_Rad_PUL.createFromSocket(
                new MetaMessage_Rad_PUL(3, 100L, 4, 200L, payload).toByteBuffer());

        assertEquals(MessageType.RAD_METAMESSAGE, received.getMessageType());
        assertEquals(3, received.getTxTrainId());
        assertEquals(100L, received.getTxTimestamp());
        assertArrayEquals(payload, received.getMessageInBytes());
        // toString lists the type, ids and timestamps but not the payload.
        assertEquals("MetaMessage_Rad_PUL [messageType=RAD_METAMESSAGE, txTrainId=3, txTimestamp=100, rxTrainId=4, rxTimestamp=200]",
                received.toString());
    }

    @Test
    public void messageTypeIsReadFromTheTypeByte() {
        assertEquals(MessageType.RAD_FORWARD, Message.getMessageType(ByteBuffer.wrap(new byte[] { 99, 0 })));
        // A byte that matches no type gives null instead of an exception.
        assertNull(Message.getMessageType(ByteBuffer.wrap(new byte[] { 42 })));
    }
}
