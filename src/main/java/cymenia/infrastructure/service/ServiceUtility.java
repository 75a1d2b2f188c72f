package cymenia.infrastructure.service;

import cymenia.common.IIdObject;
import cymenia.infrastructure.dto.Station;

/**
 * In-memory service container: creates each service once and hands out ids for stored objects.
 */
public class ServiceUtility implements IInfrastructureServiceUtility {

    public ServiceUtility() {
        // Each service is created once per container, so two containers keep separate stores and
        // separate id counters.
        infrastructureElementService = new InfrastructureElementService(this);
        lineService = new LineService();
        networkService = new NetworkService(this);
        signallingService = new SignallingService();
        operationalPointService = new OperationalPointService(this);
    }

    @Override
    public IInfrastructureElementService getInfrastructureElementService() {
        return infrastructureElementService;
    }

    @Override
    public ILineService getLineService() {
        return lineService;
    }

    @Override
    public INetworkService getNetworkService() {
        return networkService;
    }

    @Override
    public ISignallingService getSignallingService() {
        return signallingService;
    }

    @Override
    public IOperationalPointService getOperationalPointService() {
        return operationalPointService;
    }

    /**
     * @return a new id on every call
     */
    Integer generateId() {
        // Ids start at 1 and rise by one per call. The counter is shared by every service of this
        // container.
        return ++lastId;
    }

    /**
     * Called with each removed station, line or element; a removed station takes its elements
     * with it.
     */
    void onRemove(IIdObject removed) {
        // Only a removed station starts a cascade; removed lines and elements need nothing more
        // here.
        if (removed instanceof Station) {
            infrastructureElementService.cascadeDelete((Station) removed);
        }
    }

    // --- fields ---------------------------------------------------------------
    private InfrastructureElementService infrastructureElementService;
    private LineService lineService;
    private NetworkService networkService;
    private SignallingService signallingService;
    private OperationalPointService operationalPointService;
    private int lastId;
}
