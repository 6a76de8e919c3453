/*
 * A cloneable Collection2 contract storing NodeValue nodes and NodeItem entries, each read by
 * index, with separate count and size queries.
 */
package unnamed;

public abstract class NodeTable implements Collection2, Cloneable {
    public abstract void add(NodeValue nodeValue);

    public abstract int count();

    public abstract NodeValue getNodeAt(int i);

    public abstract void setEntry(NodeItem nodeItem);

    public abstract int size();

    public abstract NodeItem getEntry(int i);
}
