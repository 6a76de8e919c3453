/*
 * A single Comparator whose behaviour is fixed by the mode given at construction, with each mode
 * casting both arguments to a different type. Modes 0, 3 and 5 order chat entries (maps or
 * ChatSession) by flag, then unread count, then last time, larger first. Mode 2 orders by last
 * time alone, mode 1 compares strings from index 4, mode 4 orders by distance from home, and mode
 * 6 puts the newest files first. Any other mode handles nulls, lists, sets, maps, Comparables and
 * byte arrays, and its set branch compares elements with FileUtils.valueComparator.
 */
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

public final class MultiComparator implements Comparator {
    public final int mode;

    public MultiComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (this.mode) {
            case 0: {
                Map map1 = (Map) o1;
                Map map2 = (Map) o2;
                // Subtracting the first from the second sorts larger values first: if map1 has
                // flag 0 and map2 has 1, the result is 1 and map1 goes after map2. Casting to int
                // truncates, so a difference of 0.5 becomes 0 and falls through to the next key. A
                // missing key throws NullPointerException, and non-numeric text throws
                // NumberFormatException.
                int result = (int) (Float.parseFloat(map2.get("last_flag").toString()) - Float.parseFloat(map1.get("last_flag").toString()));
                if (result == 0) {
                    result = (int) (Float.parseFloat(map2.get("unread_count").toString()) - Float.parseFloat(map1.get("unread_count").toString()));
                    if (result == 0) {
                        // The double difference is narrowed to int, so gaps beyond the int range
                        // clamp to Integer.MAX_VALUE or MIN_VALUE.
                        result = (int) (Double.parseDouble(map2.get("last_time").toString()) - Double.parseDouble(map1.get("last_time").toString()));
                    }
                }
                return result;
            }
            case 1: {
                // The first four characters are not compared
                String s1 = (String) o1;
                String s2 = (String) o2;
                int min = Math.min(s1.length(), s2.length());
                // Strings of five characters or fewer are ordered only by length: "abcd" and
                // "wxyz" give 0, while "ab12x" and "cd12y" give -1 because 'x' < 'y'.
                int i = 4;
                while (i < min) {
                    char c1 = s1.charAt(i);
                    char c2 = s2.charAt(i);
                    if (c1 != c2) {
                        return Character.compare(c1, c2) < 0 ? -1 : 1;
                    }
                    i++;
                }
                // When all compared characters match, the shorter string comes first.
                int len1 = s1.length();
                int len2 = s2.length();
                if (len1 == len2) {
                    return 0;
                }
                return len1 < len2 ? -1 : 1;
            }
            case 2:
                // Mode 2 is the last-time key of mode 0 alone, with the newest first.
                return (int) (Double.parseDouble(((Map) o2).get("last_time").toString()) - Double.parseDouble(((Map) o1).get("last_time").toString()));
            case 3:
            case 5:
                ChatSession session1 = (ChatSession) o1;
                ChatSession session2 = (ChatSession) o2;
                // The same three keys as mode 0, read from ChatSession string fields, with the
                // same truncation.
                int diff = (int) (Float.parseFloat(session2.last_flag) - Float.parseFloat(session1.last_flag));
                if (diff == 0) {
                    diff = (int) (Float.parseFloat(session2.unread_count) - Float.parseFloat(session1.unread_count));
                    if (diff == 0) {
                        return (int) (Double.parseDouble(session2.last_time) - Double.parseDouble(session1.last_time));
                    }
                }
                return diff;
            case 4:
                AddressPoi poi1 = (AddressPoi) o1;
                AddressPoi poi2 = (AddressPoi) o2;
                // Ascending by straight-line distance in metres from the home coordinates in
                // AppConstants, so the nearest place comes first. Every comparison logs both points.
                Location home = new Location("");
                home.setLatitude(AppConstants.latitude);
                home.setLongitude(AppConstants.longitude);
                Log.d("==>", poi1.location.lat + ":" + poi1.location.lng);
                Location place1 = new Location("");
                place1.setLatitude(poi1.location.lat);
                place1.setLongitude(poi1.location.lng);
                Location place2 = new Location("");
                place2.setLatitude(poi2.location.lat);
                place2.setLongitude(poi2.location.lng);
                // distanceTo gives metres as a float, and Float.compare orders them ascending.
                float distance1 = place1.distanceTo(home);
                float distance2 = place2.distanceTo(home);
                Log.d("==>dis:", distance1 + ":--:" + distance2 + home.toString() + ">>" + place1.toString() + ">>" + place2.toString());
                return Float.compare(distance1, distance2);
            case 6:
                File file1 = (File) o1;
                File file2 = (File) o2;
                // Mode 6 puts null files last, and the same reference counts as equal.
                if (file1 == file2) {
                    return 0;
                }
                if (file1 == null) {
                    return 1;
                }
                if (file2 == null) {
                    return -1;
                }
                long modifiedDiff = file1.lastModified() - file2.lastModified();
                if (modifiedDiff == 0) {
                    return 0;
                }
                // A larger lastModified value sorts first: if file1 is newer, the difference is
                // positive and the result is -1.
                return modifiedDiff < 0 ? 1 : -1;
            default:
                // Unlike mode 6, the default branch puts nulls first. After this check only o1
                // decides the branch, so o2 must be of the same kind.
                if (o1 == null && o2 == null) {
                    return 0;
                }
                if (o1 == null) {
                    return -1;
                }
                if (o2 == null) {
                    return 1;
                }
                if (o1 instanceof List) {
                    return FileUtils.compareLists((List) o1, (List) o2);
                }
                if (o1 instanceof Set) {
                    Set set1 = (Set) o1;
                    Set set2 = (Set) o2;
                    MultiComparator comparator = FileUtils.valueComparator;
                    // Sets are ordered first by size, so a smaller set always comes before a
                    // larger one.
                    int compareSizes = Integer.compare(set1.size(), set2.size());
                    if (compareSizes != 0) {
                        return compareSizes;
                    }
                    // Sets are compared element by element in sorted order
                    TreeSet sorted1 = new TreeSet(comparator);
                    sorted1.addAll(set1);
                    TreeSet sorted2 = new TreeSet(comparator);
                    sorted2.addAll(set2);
                    Iterator it1 = sorted1.iterator();
                    Iterator it2 = sorted2.iterator();
                    while (it1.hasNext() && it2.hasNext()) {
                        int result = comparator.compare(it1.next(), it2.next());
                        if (result != 0) {
                            return result;
                        }
                    }
                    return 0;
                }
                if (o1 instanceof Map) {
                    return FileUtils.compareMaps((Map) o1, (Map) o2);
                }
                if (!(o1 instanceof byte[])) {
                    // Any other type must be Comparable, or a ClassCastException is thrown.
                    return ((Comparable) o1).compareTo((Comparable) o2);
                }
                byte[] bytes1 = (byte[]) o1;
                byte[] bytes2 = (byte[]) o2;
                // Shorter arrays come first. Bytes are then compared as signed values, so (byte)
                // 0x80 (-128) sorts before 0x01.
                int compareLengths = Integer.compare(bytes1.length, bytes2.length);
                if (compareLengths != 0) {
                    return compareLengths;
                }
                for (int i = 0; i < bytes1.length; i++) {
                    byte b1 = bytes1[i];
                    byte b2 = bytes2[i];
                    if (b1 < b2) {
                        return -1;
                    }
                    if (b2 < b1) {
                        return 1;
                    }
                }
                return 0;
        }
    }
}
