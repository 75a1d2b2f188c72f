/*
 * Exposes one accessor per infrastructure service, so a single instance gives access to the
 * element, line, network, signalling and operational point services.
 */
package cymenia.infrastructure.service;

/**
 * Simple service container for all infrastructure services.
 */
public interface IInfrastructureServiceUtility {

    public IInfrastructureElementService getInfrastructureElementService();

    public ILineService getLineService();

    public INetworkService getNetworkService();

    public ISignallingService getSignallingService();

    public IOperationalPointService getOperationalPointService();
}
