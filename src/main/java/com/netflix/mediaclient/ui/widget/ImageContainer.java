/*
 * Holds one image load: the bitmap if already present, the request URL, the cache key, a listener,
 * and the two shared maps of batched requests keyed by cache key. cancelRequest detaches this
 * container from whichever batch holds it and drops a map entry once its batch is done. toString
 * reports the bitmap's size, using -1 when there is no bitmap.
 */
package com.netflix.mediaclient.ui.widget;

import android.graphics.Bitmap;

import java.util.HashMap;

public class ImageContainer {
    public static final int UNDEFINED_INT = -1;
    static String toStringBitmapLabel;
    static String toStringByteCountLabel;
    static String toStringCacheKeyLabel;
    static String toStringHeightLabel;
    static String toStringUrlLabel;
    static String toStringWidthLabel;
    public final String cacheKey;
    public Bitmap mBitmap;
    public final ImageLoader.ImageListener mListener;
    /**
     * The constructor stores the caller's map references, so removals in cancelRequest change
     * those same maps.
     */
    public final HashMap primaryRequests;
    public final String requestUrl;
    public final HashMap secondaryRequests;

    static {
        // The seed is assigned before initStrings runs, so the label lookups happen with it set.
        RoundedColorDrawable.decodeSeed = 1269;
        initStrings(false);
    }

    public ImageContainer(Bitmap bitmap, String requestUrl, String cacheKey, ImageLoader.ImageListener listener, HashMap<String, BatchedImageRequest> primaryRequests, HashMap<String, BatchedImageRequest> secondaryRequests) {
        this.mBitmap = bitmap;
        this.requestUrl = requestUrl;
        this.cacheKey = cacheKey;
        this.mListener = listener;
        this.primaryRequests = primaryRequests;
        this.secondaryRequests = secondaryRequests;
    }

    public void cancelRequest() {
        // A container without a listener never detaches from any batch.
        if (this.mListener != null) {
            HashMap<String, BatchedImageRequest> primaryMap = this.primaryRequests;
            // The primary map is checked first. When it holds the key, the secondary map is not
            // examined at all.
            BatchedImageRequest request = (BatchedImageRequest) primaryMap.get(this.cacheKey);
            if (request != null) {
                // The primary entry is removed only when the batch reports, by returning true,
                // that it was cancelled.
                if (request.removeContainerAndCancelIfNecessary(this)) {
                    this.primaryRequests.remove(this.cacheKey);
                    return;
                }
                return;
            }
            HashMap<String, BatchedImageRequest> secondaryMap = this.secondaryRequests;
            BatchedImageRequest secondaryRequest = (BatchedImageRequest) secondaryMap.get(this.cacheKey);
            if (secondaryRequest != null) {
                // For the secondary map, the return value is ignored. The entry is dropped once no
                // containers remain in that batch.
                secondaryRequest.removeContainerAndCancelIfNecessary(this);
                if (secondaryRequest.mContainers.size() == 0) {
                    this.secondaryRequests.remove(this.cacheKey);
                }
            }
        }
    }

    public Bitmap getBitmap() {
        return this.mBitmap;
    }

    public String getRequestUrl() {
        return this.requestUrl;
    }

    public static void initStrings(boolean currentlyInitializing) {
        if (currentlyInitializing) {
            initStrings(false);
        }
        toStringWidthLabel = RoundedColorDrawable.decodeString("");
        toStringHeightLabel = RoundedColorDrawable.decodeString("");
        toStringByteCountLabel = RoundedColorDrawable.decodeString("");
        toStringBitmapLabel = RoundedColorDrawable.decodeString("");
        toStringCacheKeyLabel = RoundedColorDrawable.decodeString("");
        toStringUrlLabel = RoundedColorDrawable.decodeString("");
    }

    @Override
    public String toString() {
        // With no bitmap, width, height and byte count all read -1, the same value as
        // UNDEFINED_INT.
        int width = this.mBitmap == null ? -1 : this.mBitmap.getWidth();
        int height = this.mBitmap == null ? -1 : this.mBitmap.getHeight();
        int byteCount = this.mBitmap == null ? -1 : this.mBitmap.getAllocationByteCount();
        return new StringBuilder(toStringBitmapLabel).append(this.mBitmap).append(toStringWidthLabel).append(width).append(toStringHeightLabel).append(height).append(toStringByteCountLabel).append(byteCount).append(toStringCacheKeyLabel).append(this.cacheKey).append(toStringUrlLabel).append(this.requestUrl).append("").toString();
    }
}
