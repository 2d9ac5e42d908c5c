/*
 * In-memory bitmap cache keyed by URL, capped at a quarter of the maximum heap. Entries are kept
 * in access order, so trimming removes the least recently used ones. put keeps a running byte
 * total and evicts until it fits. Bulk updates lock on the synchronized map.
 */
package com.mivanix.wp.imageloader;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryCache {
    /**
     * The third argument, true, makes iteration run from least to most recently accessed, which is
     * what makes trimToLimit evict LRU entries.
     */
    private Map cache = Collections.synchronizedMap(new LinkedHashMap(10, 1.5f, true));
    private long size = 0;
    private long limit = 1000000;

    public MemoryCache() {
        // With a 256 MB maximum heap the limit becomes 64 MB, replacing the 1000000 default.
        setLimit(Runtime.getRuntime().maxMemory() / 4);
    }

    public void setLimit(long new_limit) {
        limit = new_limit;
    }

    /**
     * A key stored with a null bitmap also returns null, so callers treat it as a miss.
     */
    public Bitmap get(String id) {
        Bitmap bitmap = null;
        try {
            if (!cache.containsKey(id))
                return null;
            bitmap = ((Bitmap) cache.get(id));
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        return bitmap;
    }

    public void put(String id, Bitmap bitmap) {
        // Held on the map's lock, so size and the trimming iteration see no other thread's changes.
        synchronized (cache) {
            try {
                // Replacing a key first subtracts the old bitmap's size so the total is not
                // counted twice.
                if (cache.containsKey(id))
                    size -= sizeOf((Bitmap) cache.get(id));
                cache.put(id, bitmap);
                size += sizeOf(bitmap);
                trimToLimit();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * Removes entries in LRU order until the total is at or below the limit. With a 10 MB limit
     * and a 12 MB total, it evicts the oldest entries until at least 2 MB is freed. The newest
     * entry can itself be evicted if it alone exceeds the limit.
     */
    private void trimToLimit() {
        if (size > limit) {
            Iterator<Map.Entry> iter = cache.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = iter.next();
                size -= sizeOf((Bitmap) entry.getValue());
                iter.remove();
                if (size <= limit) break;
            }
        }
    }

    public void clear() {
        synchronized (cache) {
            try {
                cache.clear();
                size = 0;
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Row bytes times height: a 300x200 ARGB_8888 bitmap has 1200 row bytes, giving 240000. A null
     * bitmap counts as 0.
     */
    long sizeOf(Bitmap bitmap) {
        return bitmap == null ? 0 : bitmap.getRowBytes() * bitmap.getHeight();
    }
}
