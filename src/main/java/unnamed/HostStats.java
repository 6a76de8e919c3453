/*
 * Tracks a host's recent samples and a running weight that ranks hosts, highest weight first,
 * through compareTo. addSample updates the weight incrementally and keeps at most 30 records.
 * toJson and fromJson persist host, weight, total time and samples under short keys. addSample,
 * fromJson and toJson synchronize on the instance.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HostStats implements Comparable {
    public final LinkedList records = new LinkedList();
    public long totalTime = 0;
    public String host;
    public int weight;

    public HostStats(String host2, int i) {
        host = host2;
        weight = i;
    }

    public final synchronized JSONObject toJson() throws JSONException {
        JSONObject jSONObject;
        jSONObject = new JSONObject();
        jSONObject.put("tt", totalTime);
        jSONObject.put("wt", weight);
        jSONObject.put("host", host);
        JSONArray jSONArray = new JSONArray();
        Iterator it = records.iterator();
        while (it.hasNext()) {
            jSONArray.put(((SampleRecord) it.next()).toJson());
        }
        jSONObject.put("ah", jSONArray);
        return jSONObject;
    }

    public final synchronized void addSample(SampleRecord sampleRecord) {
        records.add(sampleRecord);
        int i = sampleRecord.value;
        if (i > 0) {
            weight += i;
        } else {
            int i2 = 0;
            // A non-positive value is multiplied by the length of the trailing run of negative
            // records, the new one included: a third consecutive -2 adds -6, while 0 ends the run
            // and adds nothing.
            for (int size = records.size() - 1; size >= 0 && ((SampleRecord) records.get(size)).value < 0; size--) {
                i2++;
            }
            weight += i * i2;
        }
        if (records.size() > 30) {
            // Trimming subtracts only the oldest record's raw value, not the amplified amount it
            // may have added.
            weight -= ((SampleRecord) records.remove()).value;
        }
    }

    public final synchronized void fromJson(JSONObject jSONObject) throws JSONException {
        // Records are appended to the existing list, weight is taken as stored rather than
        // recomputed, and the 30-record limit is not applied.
        totalTime = jSONObject.getLong("tt");
        weight = jSONObject.getInt("wt");
        host = jSONObject.getString("host");
        JSONArray jSONArray = jSONObject.getJSONArray("ah");
        int i = 0;
        while (true) {
            if (i >= jSONArray.length()) {
                break;
            }
            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
            LinkedList linkedList = records;
            SampleRecord sampleRecord = new SampleRecord(0, 0L, 0L, null);
            sampleRecord.fromJson(jSONObject2);
            linkedList.add(sampleRecord);
            i++;
        }
    }

    @Override
    public final int compareTo(Object obj) {
        HostStats hostStats = (HostStats) obj;
        if (hostStats == null) {
            return 1;
        }
        return hostStats.weight - weight;
    }

    @Override
    public final String toString() {
        return host + ":" + weight;
    }
}
