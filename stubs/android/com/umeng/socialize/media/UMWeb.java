// Stand-in for the Umeng share SDK's UMWeb, written from this app's calls; not the original library.

package com.umeng.socialize.media;

/**
 * A web link with title and description.
 */
public class UMWeb extends BaseMedia {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }
}
