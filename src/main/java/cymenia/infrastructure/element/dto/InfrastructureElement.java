package cymenia.infrastructure.element.dto;

import java.util.ArrayList;
import java.util.List;

import cymenia.common.IdObject;
import cymenia.infrastructure.dto.Station;

/**
 * Element of a station, such as a track (2 ports) or a switch (3 ports), with directed links
 * between its ports.
 */
public class InfrastructureElement extends IdObject {
    private static final long serialVersionUID = 1L;

    public InfrastructureElement(Station station, int numberOfPorts) {
        this.station = station;
        // Ports are indexed 0 to numberOfPorts - 1 in creation order; createLinks addresses them
        // by these indexes.
        for (int i = 0; i < numberOfPorts; i++) {
            ports.add(new Port(this));
        }
    }

    public Station getStation() {
        return station;
    }

    public List<Port> getPorts() {
        return ports;
    }

    /**
     * Creates a link from start port to end port together with its reverse.
     * @param startPort index of the start port
     * @param endPort index of the end port
     * @param length
     * @return link from start port to end port
     */
    public Link createLinks(int startPort, int endPort, double length) {
        // An index out of range throws IndexOutOfBoundsException. For a track, createLinks(0, 1,
        // 1000.0) yields a link from 0 to 1 and one from 1 to 0, both 1000 long.
        Link link = new Link(this, ports.get(startPort), ports.get(endPort), length);
        Link reverse = new Link(this, ports.get(endPort), ports.get(startPort), length);
        link.setReverse(reverse);
        reverse.setReverse(link);
        // Each call adds both links again, so repeating it for the same ports gives duplicate
        // pairs.
        links.add(link);
        links.add(reverse);
        return link;
    }

    /**
     * @param port
     * @return links starting from port
     */
    public List<Link> getLinksStartFrom(Port port) {
        List<Link> result = new ArrayList<>();
        for (Link link : links) {
            // Ports compare by identity, so a port of another element matches no link and gives an
            // empty list.
            if (link.getStartPort() == port) {
                result.add(link);
            }
        }
        return result;
    }

    /**
     * @param port
     * @return links ending at port
     */
    public List<Link> getLinksEndTo(Port port) {
        List<Link> result = new ArrayList<>();
        for (Link link : links) {
            if (link.getEndPort() == port) {
                result.add(link);
            }
        }
        return result;
    }

    // --- fields ---------------------------------------------------------------
    private Station station;
    private List<Port> ports = new ArrayList<>();
    private List<Link> links = new ArrayList<>();
}
