package cymenia.infrastructure.element.dto;

import java.io.Serializable;

/**
 * Position on a link, measured from the link's start; ordered by that position.
 */
public class RelativePosition implements Serializable, Comparable<RelativePosition> {
    private static final long serialVersionUID = 1L;

    public RelativePosition(Link link, double position) {
        this.link = link;
        this.position = position;
    }

    public Link getLink() {
        return link;
    }

    /**
     * @return the same point on the reverse link
     */
    public RelativePosition getReverse() {
        // The position counts from the reverse link's start: on a link 1000 long, position 200
        // becomes 800.
        return new RelativePosition(link.getReverse(), link.getLength() - position);
    }

    @Override
    public int compareTo(RelativePosition other) {
        // Compares the number only, not the link, so the order is meaningful only for positions on
        // one link.
        return Double.compare(position, other.position);
    }

    // --- fields ---------------------------------------------------------------
    private Link link;
    private double position;
}
