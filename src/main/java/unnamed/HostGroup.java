/*
 * Keeps, for one host, a list of HostFallback entries keyed by their own host field, and that key
 * is matched against the current network key. Entries are added or replaced by key, pruned by age,
 * and converted to and from JSON shaped as {"host": ..., "fbs": [...]}. Every method except the
 * constructors and toString locks on the instance.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HostGroup {
    public final ArrayList entries = new ArrayList();
    public String host;

    public HostGroup(String host) {
        // TextUtils.isEmpty covers null too, so a null or empty host is rejected through
        // throwIllegalArg.
        if (!TextUtils.isEmpty(host)) {
            this.host = host;
        } else {
            ThrowingFunctions.throwIllegalArg("the host is empty");
            throw null;
        }
    }

    public HostGroup() {
    }

    public final HostFallback getCurrentEntry() {
        synchronized (this) {
            // Scans from the newest entry back, so a key present twice resolves to the later
            // entry.
            for (int i = this.entries.size() - 1; i >= 0; i--) {
                HostFallback hostFallback = (HostFallback) this.entries.get(i);
                if (TextUtils.equals(hostFallback.host, NetworkMonitor.getCurrentNetworkKey())) {
                    NetworkMonitor.getInstance();
                    hostFallback.logCurrentIP();
                    return hostFallback;
                }
            }
            return null;
        }
    }

    public final synchronized JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("host", this.host);
        JSONArray jsonArray = new JSONArray();
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            jsonArray.put(((HostFallback) it.next()).toJson());
        }
        jsonObject.put("fbs", jsonArray);
        return jsonObject;
    }

    public final synchronized void removeExpired() {
        for (int size = this.entries.size() - 1; size >= 0; size--) {
            HostFallback hostFallback = (HostFallback) this.entries.get(size);
            // The age limit is the larger of ten days (864000000 ms) and the entry's maxAge.
            // Example: with maxAge one day and age two days, a plain key stays, but a key starting
            // with WIFI- is removed because it also expires at maxAge.
            long max = Math.max(864000000L, hostFallback.maxAge);
            long currentTimeMillis = System.currentTimeMillis() - hostFallback.timestamp;
            if (currentTimeMillis > max || (currentTimeMillis > hostFallback.maxAge && hostFallback.host.startsWith("WIFI-"))) {
                this.entries.remove(size);
            }
        }
    }

    public final synchronized void addOrUpdate(HostFallback hostFallback) {
        int i = 0;
        while (true) {
            // Replaces the first entry with the same key in place; when none matches, i ends at
            // size and the new entry is appended.
            if (i >= this.entries.size()) {
                break;
            } else if (TextUtils.equals(((HostFallback) this.entries.get(i)).host, hostFallback.host)) {
                this.entries.set(i, hostFallback);
                break;
            } else {
                i++;
            }
        }
        if (i >= this.entries.size()) {
            this.entries.add(hostFallback);
        }
    }

    public final synchronized void fromJson(JSONObject jsonObject) throws JSONException {
        this.host = jsonObject.getString("host");
        JSONArray jsonArray = jsonObject.getJSONArray("fbs");
        // Entries are appended to any already in the list. Each is created with this group's host
        // and then filled from its JSON object.
        for (int i = 0; i < jsonArray.length(); i++) {
            ArrayList arrayList = this.entries;
            HostFallback hostFallback = new HostFallback(this.host);
            hostFallback.loadJson(jsonArray.getJSONObject(i));
            arrayList.add(hostFallback);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.host);
        sb.append("\n");
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            sb.append((HostFallback) it.next());
        }
        return sb.toString();
    }
}
