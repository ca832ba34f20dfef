/*
 * Resolves a Typeface for a font request, caching by identity. A hit in the shared 16-entry LRU
 * cache returns at once; otherwise the font provider is queried, its status and each font's status
 * are folded into one error code, and a typeface is built only when that code is zero. A built
 * typeface is cached before it is returned. The executor, lock and pending-request map are shared
 * static state that requestFont does not touch.
 */
package app.font.loading;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.collection.SimpleArrayMap;
import androidx.core.provider.FontRequest;

import typeface.TypefaceCompatImpl;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class FontLoader {

  public static final SimpleArrayMap<Object, Object> pendingRequests;
  public static final LruCache<Object, Object> cache;
  public static final ThreadPoolExecutor executor;
  public static final Object lock;

  static {
    final DefaultThreadFactory rejectedExecutionHandler = new DefaultThreadFactory();

    // Core size 0, at most one worker, and an unbounded deque, so queued tasks run one at a time
    // on a single thread. With core timeout allowed, that thread exits after 10 seconds idle.
    final ThreadPoolExecutor pool = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), rejectedExecutionHandler);
    pool.allowCoreThreadTimeOut(true);
    executor = pool;

    cache = new LruCache<>(16);
    lock = new Object();
    pendingRequests = new SimpleArrayMap<>();
  }

  public static TypefaceResult requestFont(String fontIdentity, Context context, FontRequest request, int loadingBehavior) {
    final Typeface result = (Typeface)cache.get(fontIdentity);

    if (result != null) {
      return new TypefaceResult(result);
    } else {
      FontFamilyResult providerResult;
      try {
        providerResult = FontProvider.query(context, request);
      } catch(PackageManager.NameNotFoundException exception) {
        // A provider package that cannot be found maps straight to -1, before any status checks.
        return new TypefaceResult(-1);
      }

      // Combine the provider status and the per-font status codes into one error code
      int errorCode;
      // Worked cases: provider status 0 with font statuses [0, 5] gives 5; [0, -2] gives -3; a
      // null or empty list gives 1. Provider status 1 gives -2, and any other provider status
      // gives -3.
      switch (providerResult.statusCode) {
        case 0:
          final FontEntry[] entries = (FontEntry[])providerResult.fonts;
          if (entries == null || entries.length == 0) {
            errorCode = 1;
          } else {
            errorCode = 0;
            for(int i = 0; i < entries.length; ++i) {
              final int statusCode = entries[i].statusCode;
              if (statusCode != 0) {
                errorCode = statusCode < 0 ? -3 : statusCode;
                break;
              }
            }
          }
          break;
        case 1:
          errorCode = -2;
          break;
        default:
          errorCode = -3;
          break;
      }

      if (errorCode != 0) {
        return new TypefaceResult(errorCode);
      }

      // Reached only when errorCode is 0, so the provider's font list is non-null and non-empty
      // here.
      final Typeface loaded = TypefaceCompatImpl.impl.createTypeface(context, (FontEntry[])providerResult.fonts, loadingBehavior);
      // Only a non-null typeface is cached, so a failed build is retried on the next request.
      if (loaded != null) {
        cache.put(fontIdentity, loaded);
        return new TypefaceResult(loaded);
      }
      return new TypefaceResult(-3);
    }
  }

}
