/*
 * Describes a named route through one station as a link path between two station borders, and
 * walks the track graph from the path's ends to relate it to neighbouring stations and routes.
 * findFromStation steps backwards from the link at the path's start and findToStation steps
 * forwards from the link at its end, each moving through the current link's neighbour port to the
 * single link that meets it there. Both return the first station other than this route's own, or
 * null when a port has no neighbour or the next element offers zero or several candidate links.
 * isConnectToRoute uses the same forward walk to look for another route's first link.
 */
package cymenia.infrastructure.path.dto;

import java.util.List;

import cymenia.common.IdObject;
import cymenia.infrastructure.dto.Station;
import cymenia.infrastructure.element.dto.Link;
import cymenia.infrastructure.element.dto.Port;
import cymenia.infrastructure.element.dto.RelativePosition;
import cymenia.infrastructure.object.dto.StationBorder;

public class StationRoute extends IdObject {
    private static final long serialVersionUID = 1;

    /**
     * No argument is checked here, but findFromStation, findToStation and isConnectToRoute all
     * dereference the path, so it must be set.
     */
    public static StationRoute create(Station station, String name, LinkPath path,
            StationBorder start, StationBorder end) {
        return new StationRoute(station, name, path, start, end);
    }

    private StationRoute(Station station, String name, LinkPath path, StationBorder start,
            StationBorder end) {
        this.station = station;
        this.name = name;
        this.path = path;
        this.start = start;
        this.end = end;
    }

    public Station getStation() {
        return station;
    }

    public String getName() {
        return name;
    }

    public LinkPath getPath() {
        return path;
    }

    public StationBorder getStart() {
        return start;
    }

    public StationBorder getEnd() {
        return end;
    }

    public Station findFromStation() {
        RelativePosition startPosition = path.getStartPosition();
        Link link = startPosition.getLink();
        while (true) {
            Station newStation = link.getStartPort().getInfrastructureElement().getStation();
            // A link whose start element still belongs to this route's station lies inside the
            // station, so the walk moves one link further back.
            if (!newStation.equals(station)) {
                return newStation;
            }
            // link belong to a station
            Port neighbourPort = link.getStartPort().getNeighbour();
            if (neighbourPort == null) {
                return null;
            }
            List<Link> incomingLinks = neighbourPort.getInfrastructureElement().
                    getLinksEndTo(neighbourPort);
            // With no incoming link there is nothing to follow, and with two or more the
            // predecessor is ambiguous, so null is returned rather than picking one.
            if (incomingLinks.size() != 1) {
                // more than 1 neighbour link is not supported
                return null;
            }
            link = incomingLinks.get(0);
        }
    }

    public Station findToStation() {
        RelativePosition endPosition = path.getEndPosition();
        Link link = endPosition.getLink();
        while (true) {
            Station newStation = link.getEndPort().getInfrastructureElement().getStation();
            if (!newStation.equals(station)) {
                return newStation;
            }
            // link belong to a station
            Port neighbourPort = link.getEndPort().getNeighbour();
            if (neighbourPort == null) {
                return null;
            }
            List<Link> outgoingLinks = neighbourPort.getInfrastructureElement().
                    getLinksStartFrom(neighbourPort);
            // Same rule as in findFromStation: exactly one outgoing link must continue from the
            // neighbour port.
            if (outgoingLinks.size() != 1) {
                return null;
            }
            link = outgoingLinks.get(0);
        }
    }

    public boolean isConnectToRoute(StationRoute toRoute) {
        RelativePosition endPosition = path.getEndPosition();
        Link currentLink = endPosition.getLink();
        RelativePosition startPosition = toRoute.getPath().getStartPosition();
        Link targetLink = startPosition.getLink();
        do {
            // The test runs before each step, so a route whose last link is the target route's
            // first link counts as connected at once.
            if (currentLink.equals(targetLink)) {
                return true;
            }
            Port neighbourPort = currentLink.getEndPort().getNeighbour();
            if (neighbourPort == null) {
                return false;
            }
            List<Link> outgoingLinks = neighbourPort.getInfrastructureElement().
                    getLinksStartFrom(neighbourPort);
            if (outgoingLinks.size() != 1) {
                return false;
            }
            currentLink = outgoingLinks.get(0);
        } while (currentLink.getInfrastructureElement().getPorts().size() <= 2);
        return false;
    }

    // --- fields -----------------------------------------------------------
    private Station station;
    private String name;
    /**
     * Its start and end positions anchor every link walk in this class.
     */
    private LinkPath path;
    private StationBorder start;
    private StationBorder end;
}
