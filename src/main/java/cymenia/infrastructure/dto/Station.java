/*
 * Value holder for a station: the network and name are fixed at construction and read through
 * getters, and the id comes from IdObject once a service stores the station.
 */
package cymenia.infrastructure.dto;

import cymenia.common.IdObject;

/**
 * Station of exactly one network.
 */
public class Station extends IdObject {
    private static final long serialVersionUID = 1L;

    public Station(Network network, String name) {
        this.network = network;
        this.name = name;
    }

    public Network getNetwork() {
        return network;
    }

    public String getName() {
        return name;
    }

    // --- fields ---------------------------------------------------------------
    private Network network;
    private String name;
}
