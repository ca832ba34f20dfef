// Stand-in for androidx.collection's LruCache, under the name app.font.loading.FontLoader uses.
package collection;

import androidx.collection.LruCache;

public class BoundedCache extends LruCache<Object, Object> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
