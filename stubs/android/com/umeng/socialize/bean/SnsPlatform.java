// Stand-in for the Umeng share SDK's share-board entry, written from this app's calls; not the original library.

package com.umeng.socialize.bean;

/**
 * The entry picked on the share board.
 */
public class SnsPlatform {
    public final SHARE_MEDIA media;
    public final String showWord;

    public SnsPlatform(SHARE_MEDIA media) {
        this.media = media;
        this.showWord = media.getShowWord();
    }
}
