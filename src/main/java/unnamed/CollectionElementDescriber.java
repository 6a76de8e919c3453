/*
 * Turns an element into text, printing "(this Collection)" when it is the owner itself and
 * String.valueOf otherwise, so null prints "null".
 */
package unnamed;

public final class CollectionElementDescriber implements Result {

    public final kotlin.collections.AbstractCollection owner;

    public CollectionElementDescriber(kotlin.collections.AbstractCollection collection) {
        this.owner = collection;
    }

    @Override
    public final Object invoke(Object obj) {
        return obj == this.owner ? "(this Collection)" : String.valueOf(obj);
    }
}
