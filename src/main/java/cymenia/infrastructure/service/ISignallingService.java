package cymenia.infrastructure.service;

/**
 * Service for signalling; no member of it is called yet.
 */
public interface ISignallingService {
}
