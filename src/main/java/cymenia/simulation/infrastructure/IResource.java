package cymenia.simulation.infrastructure;

/**
 * Resource of the infrastructure that a train requests and occupies.
 */
public interface IResource {
}
