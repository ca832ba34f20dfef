// Stand-in for androidx.collection's SimpleArrayMap, under the name app.font.loading.FontLoader
// uses.
package collection;

import androidx.collection.SimpleArrayMap;

public class KeyValueMap extends SimpleArrayMap<Object, Object> {
}
