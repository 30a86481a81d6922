// Stand-in for the Umeng share SDK's media objects, written from this app's calls; not the original library.

package com.umeng.socialize.media;

/**
 * Something to share. Nothing is sent from the stand-in, so media keep no content.
 */
public abstract class BaseMedia {

    public void setThumb(UMImage thumb) {
    }
}
