package cymenia.simulation.train;

/**
 * Base of the simulators that run one train; the simulator calling this library hands in its own.
 */
public abstract class AbstractTrainSimulator {

    /**
     * Keeps the given train; getTrain returns that same instance.
     */
    protected AbstractTrainSimulator(Train train) {
        this.train = train;
    }

    public Train getTrain() {
        return train;
    }

    // --- fields ---------------------------------------------------------------
    private Train train;
}
