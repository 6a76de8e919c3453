package unnamed;

import android.location.Location;
import android.util.Log;

import com.tordafen.miao.model.AddressPoi;
import com.tordafen.miao.model.ChatSession;

import java.io.File;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Ordering picked by mode. Modes 0 to 5 and 6 read fixed fields and types, and any other mode
 * orders general values. Wrong types throw ClassCastException.
 */
public final class MultiComparator implements Comparator {
    public final int mode;

    public MultiComparator(int i) {
        this.mode = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Map map = (Map) obj;
                Map map2 = (Map) obj2;
                // Maps sort descending by last_flag, then unread_count, then last_time. Each
                // difference is cast to int, so a gap below 1 (for example 0.4) counts as equal
                // and falls to the next key. A missing key throws NullPointerException.
                int result = (int) (Float.parseFloat(map2.get("last_flag").toString()) - Float.parseFloat(map.get("last_flag").toString()));
                if (result == 0) {
                    result = (int) (Float.parseFloat(map2.get("unread_count").toString()) - Float.parseFloat(map.get("unread_count").toString()));
                    if (result == 0) {
                        result = (int) (Double.parseDouble(map2.get("last_time").toString()) - Double.parseDouble(map.get("last_time").toString()));
                    }
                }
                return result;
            }
            case 1: {
                // The first four characters are not compared
                String str = (String) obj;
                String str2 = (String) obj2;
                int min = Math.min(str.length(), str2.length());
                int i = 4;
                while (i < min) {
                    char charAt = str.charAt(i);
                    char charAt2 = str2.charAt(i);
                    if (charAt != charAt2) {
                        return Character.compare(charAt, charAt2) < 0 ? -1 : 1;
                    }
                    i++;
                }
                // Strings of up to four characters, or equal from index 4 to the shorter length,
                // are ordered by length alone, shorter first.
                int length = str.length();
                int length2 = str2.length();
                if (length == length2) {
                    return 0;
                }
                return length < length2 ? -1 : 1;
            }
            case 2:
                // Maps sort descending by last_time. Differences under 1 truncate to 0 and count
                // as equal.
                return (int) (Double.parseDouble(((Map) obj2).get("last_time").toString()) - Double.parseDouble(((Map) obj).get("last_time").toString()));
            case 3:
                ChatSession chatSession = (ChatSession) obj;
                ChatSession chatSession2 = (ChatSession) obj2;
                // Sessions sort descending by last_flag, then unread_count, then last_time. A null
                // field makes Float.parseFloat throw.
                int parseFloat = (int) (Float.parseFloat(chatSession2.last_flag) - Float.parseFloat(chatSession.last_flag));
                if (parseFloat == 0) {
                    parseFloat = (int) (Float.parseFloat(chatSession2.unread_count) - Float.parseFloat(chatSession.unread_count));
                    if (parseFloat == 0) {
                        return (int) (Double.parseDouble(chatSession2.last_time) - Double.parseDouble(chatSession.last_time));
                    }
                }
                return parseFloat;
            case 4:
                AddressPoi addressPoi = (AddressPoi) obj;
                AddressPoi addressPoi2 = (AddressPoi) obj2;
                // Ascending by straight-line distance in metres from the home coordinates in
                // AppConstants, so the nearest place comes first. Every comparison logs both points.
                Location location = new Location("");
                location.setLatitude(AppConstants.latitude);
                location.setLongitude(AppConstants.longitude);
                Log.d("==>", addressPoi.location.lat + ":" + addressPoi.location.lng);
                Location location2 = new Location("");
                location2.setLatitude(addressPoi.location.lat);
                location2.setLongitude(addressPoi.location.lng);
                Location location3 = new Location("");
                location3.setLatitude(addressPoi2.location.lat);
                location3.setLongitude(addressPoi2.location.lng);
                float distanceTo = location2.distanceTo(location);
                float distanceTo2 = location3.distanceTo(location);
                Log.d("==>dis:", distanceTo + ":--:" + distanceTo2 + location.toString() + ">>" + location2.toString() + ">>" + location3.toString());
                return Float.compare(distanceTo, distanceTo2);
            case 5:
                ChatSession chatSession3 = (ChatSession) obj;
                ChatSession chatSession4 = (ChatSession) obj2;
                // Same ordering as mode 3.
                int parseFloat2 = (int) (Float.parseFloat(chatSession4.last_flag) - Float.parseFloat(chatSession3.last_flag));
                if (parseFloat2 == 0) {
                    parseFloat2 = (int) (Float.parseFloat(chatSession4.unread_count) - Float.parseFloat(chatSession3.unread_count));
                    if (parseFloat2 == 0) {
                        return (int) (Double.parseDouble(chatSession4.last_time) - Double.parseDouble(chatSession3.last_time));
                    }
                }
                return parseFloat2;
            case 6:
                File file = (File) obj;
                File file2 = (File) obj2;
                // Nulls sort last here, unlike the default mode.
                if (file == file2) {
                    return 0;
                }
                if (file == null) {
                    return 1;
                }
                if (file2 == null) {
                    return -1;
                }
                long lastModified = file.lastModified() - file2.lastModified();
                if (lastModified == 0) {
                    return 0;
                }
                // Newest first: 2000 vs 1000 gives a difference of 1000, so this returns -1. A
                // missing file reports 0 and sorts after existing ones.
                return lastModified < 0 ? 1 : -1;
            default:
                // Nulls sort first here, the opposite of mode 6.
                if (obj == null && obj2 == null) {
                    return 0;
                }
                if (obj == null) {
                    return -1;
                }
                if (obj2 == null) {
                    return 1;
                }
                // Only the first argument's type is checked, so both arguments must be the same
                // kind of value.
                if (obj instanceof List) {
                    return FileUtils.compareLists((List) obj, (List) obj2);
                }
                if (obj instanceof Set) {
                    Set set = (Set) obj;
                    Set set2 = (Set) obj2;
                    MultiComparator comparator = FileUtils.valueComparator;
                    // A smaller set sorts first. Only sets of equal size are compared element by
                    // element.
                    int compareSizes = Integer.compare(set.size(), set2.size());
                    if (compareSizes != 0) {
                        return compareSizes;
                    }
                    // Sets are compared element by element in sorted order
                    TreeSet sorted = new TreeSet(comparator);
                    // The TreeSet drops elements the comparator treats as equal, so such
                    // duplicates are not compared.
                    sorted.addAll(set);
                    TreeSet sorted2 = new TreeSet(comparator);
                    sorted2.addAll(set2);
                    Iterator iterator = sorted.iterator();
                    Iterator iterator2 = sorted2.iterator();
                    while (iterator.hasNext() && iterator2.hasNext()) {
                        int result = comparator.compare(iterator.next(), iterator2.next());
                        if (result != 0) {
                            return result;
                        }
                    }
                    return 0;
                }
                if (obj instanceof Map) {
                    return FileUtils.compareMaps((Map) obj, (Map) obj2);
                }
                if (!(obj instanceof byte[])) {
                    return ((Comparable) obj).compareTo((Comparable) obj2);
                }
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                // A shorter array sorts first. Arrays of equal length compare byte by byte.
                int compareInts = Integer.compare(bArr.length, bArr2.length);
                if (compareInts != 0) {
                    return compareInts;
                }
                for (int i2 = 0; i2 < bArr.length; i2++) {
                    byte b = bArr[i2];
                    byte b2 = bArr2[i2];
                    // Bytes are signed, so 0x80 (-128) sorts before 0x01.
                    if (b < b2) {
                        return -1;
                    }
                    if (b2 < b) {
                        return 1;
                    }
                }
                return 0;
        }
    }
}
