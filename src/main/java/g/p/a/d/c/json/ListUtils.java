/*
 * Removes every null from the given list in place and returns the same list object.
 */
package g.p.a.d.c.json;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {
    public static  <V> List<V> removeNulls(List<V> list){

        List<V> nullList = new ArrayList<>();
        nullList.add(null);

        list.removeAll(nullList);

        return list;
    }
}
