package cymenia.infrastructure.service;

/**
 * In-memory signalling service; no member of it is called yet.
 */
public class SignallingService implements ISignallingService {
}
