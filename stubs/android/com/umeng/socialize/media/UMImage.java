// Stand-in for the Umeng share SDK's UMImage, written from this app's calls; not the original library.

package com.umeng.socialize.media;

import android.content.Context;

/**
 * An image from a drawable resource.
 */
public class UMImage extends BaseMedia {

    public UMImage(Context context, int resId) {
    }
}
