package cymenia.dispatching.reinforcement;

/**
 * Dispatching decision; its type id is sent in the dispatching message.
 */
public class Action {

    /**
     * Any int is accepted; the example sends type id 1.
     */
    public Action(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    // --- fields ---------------------------------------------------------------
    private int typeId;
}
