package unnamed;

/**
 * Stand-in for the base of JsonRecord, whose library is unknown: a record that belongs to a node.
 */
public abstract class BaseRecord {

    public static class Node {
    }

    public final Node node;

    public BaseRecord(Node node) {
        this.node = node;
    }
}
