// Stand-in for the Umeng share SDK's ShareAction, written from this app's calls; not the original library.

package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SnsPlatform;
import com.umeng.socialize.media.BaseMedia;

/**
 * One share from an activity. open() lists the display platforms for the user to pick and hands
 * the pick to the board callback. share() cannot reach a WeChat or QQ app from this stand-in, so
 * it reports onStart and then onError to the callback.
 */
public class ShareAction {
    private final Activity activity;
    private String text;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private ShareBoardListener boardListener;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * The text is the share board's title.
     */
    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Nothing is sent from the stand-in, so the media is not kept.
     */
    public ShareAction withMedia(BaseMedia media) {
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        displayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardListener listener) {
        boardListener = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = displayList[i].getShowWord();
        }
        new AlertDialog.Builder(activity)
                .setTitle(text)
                .setItems(names, (dialog, which) -> {
                    if (boardListener != null) {
                        boardListener.onclick(new SnsPlatform(displayList[which]), displayList[which]);
                    }
                })
                .show();
    }

    public void share() {
        // With no callback set, share() returns at once in this stub and attempts nothing, whereas
        // the Umeng SDK still carries out the share and only skips the reports.
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        String name = platform == null ? "share" : platform.getShowWord();
        callback.onError(platform, new Throwable(name + " app is not installed or not available"));
    }

    /**
     * Told which platform was picked on the share board.
     */
    public interface ShareBoardListener {
        void onclick(SnsPlatform snsPlatform, SHARE_MEDIA media);
    }
}
