package decentralizedtrain;

import java.io.Serializable;

/**
 * Stand-in for the train information class of the decentralized train library, which no registry
 * serves; it holds only what the cymenia messages call.
 */
public class TrainMetaT implements Serializable {
    private static final long serialVersionUID = 1L;

    public TrainMetaT(int trainId, Double[] coordinates, double velocity, double direction) {
        this.trainId = trainId;
        this.coordinates = coordinates;
        this.velocity = velocity;
        this.direction = direction;
    }

    public int getTrainID() {
        return trainId;
    }

    public Double[] getCoordinates() {
        return coordinates;
    }

    public double getVelocity() {
        return velocity;
    }

    public double getDirection() {
        return direction;
    }

    // --- fields ---------------------------------------------------------------
    private int trainId;
    private Double[] coordinates;
    private double velocity;
    private double direction;
}
