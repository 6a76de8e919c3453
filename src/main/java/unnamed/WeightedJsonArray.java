/*
 * JSONArray with a weight. The weight starts from a base of 2, the base grows by the weight of
 * each Weighted element passed to put(Object), and the element count minus one is added on top.
 */
package unnamed;

import org.json.JSONArray;

public final class WeightedJsonArray extends JSONArray implements Weighted {
    public int baseWeight = 2;

    @Override
    public final int weight() {
        // An empty array gives 2 + 0 - 1 = 1; two plain elements give 3.
        int ret = this.baseWeight + this.length() - 1;
        return ret;
    }

    @Override
    public final JSONArray put(Object value) {
        if (value instanceof Weighted) {
            baseWeight += ((Weighted) value).weight();
        }
        return super.put(value);
    }
}
