/*
 * Message that adds a train id, an IR id and an integer decision to the common header of type,
 * sender and timestamp. Unlike the fixed-type subclasses, it takes its type from the caller.
 */
package cymenia.messages;

import decentralizedtrain.TrainMetaT;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class DispatchingMessage extends Message
{

    private static final long serialVersionUID = 1L;

    private int train_id;
    private int IR_id;
    private int decision;

    protected ArrayList<TrainMetaT> trainMetaList;


    /**
     * sender_id becomes the header's txTrainId. Note that the argument order differs from Message,
     * with the sender id placed before the type.
     */
    public DispatchingMessage(int sender_id, MessageType type, int train_id, int IR_id, long timestamp, int decision)
    {
        super(type, sender_id, timestamp);
        this.train_id = train_id;
        this.IR_id = IR_id;
        this.decision = decision;
        trainMetaList = new ArrayList<TrainMetaT>();

    }


    public int getTrain_id()
    {
        return train_id;
    }


    public int getIR_id()
    {
        return IR_id;
    }

    
    public int getDecision(){
      return this.decision;
    }


    @Override
    public ByteBuffer toByteBuffer()
    {
        return null;
    }


    @Override
    public String toString()
    {
        // Embeds the base header text, giving output such as DispatchingMessage [txTrainId=...,
        // messageType=..., ...].
        return new StringBuilder("DispatchingMessage [").append(super.toString()).append(", train_id=").append(train_id)
                .append(", IR_id=").append(IR_id).append(", decision=").append(decision).append("]").toString();
    }

}
