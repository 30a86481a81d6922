/*
 * Launches social shares through the Umeng share SDK. showShareDialog opens a bottom dialog where
 * the user picks how long a link stays valid. Each click on a share target works out an expiry
 * time and an MD5 sign from the vehicle token and appends both to the link. The link is then
 * shared to WeChat or QQ as a web card, or copied to the clipboard. openShareDlg instead opens the
 * SDK's own share board for a given image, and every share reports its outcome through
 * CustomShareListener as a toast.
 */
package com.share;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.DialogShareBinding;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;

public class ShareManager {

    /**
     * Created lazily by getInstance; the class keeps no other state of its own.
     */
    private static ShareManager singleton = null;

    /**
     * Parallel to shareTimeSeconds: the spinner position picks both the label and its duration, so
     * the two arrays must keep the same length and order, e.g. index 2 gives "12小时" and 43200
     * seconds.
     */
    private static final String[] shareTimeTexts = new String[]{
            "3小时",
            "6小时",
            "12小时",
            "1天",
            "3天",
            "1周",
            "1月"};

    private static final long[] shareTimeSeconds = new long[]{
            60 * 60 * 3L,
            60 * 60 * 6L,
            60 * 60 * 12L,
            60 * 60 * 24L,
            60 * 60 * 24 * 3L,
            60 * 60 * 24 * 7L,
            60 * 60 * 24 * 30L};

    private ShareManager() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static ShareManager getInstance() {
        if (singleton == null) {
            synchronized (ShareManager.class) {
                if (singleton == null) {
                    singleton = new ShareManager();
                }
            }
        }
        return singleton;
    }

    /**
     * The board callback runs once the user picks a platform. It puts the logo on the passed image
     * as its thumbnail and starts a second ShareAction aimed at that platform.
     */
    public void openShareDlg(Activity activity, UMImage thumb) {
        new ShareAction(activity)
                .withText("分享")
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
                .setShareboardclickCallback((snsPlatform, share_media) -> {
                    thumb.setThumb(new UMImage(activity, R.drawable.ic_share_logo1));
                    new ShareAction(activity)
                            .withMedia(thumb)
                            .setPlatform(share_media)
                            .setCallback(new CustomShareListener(activity))
                            .share();
                })
                .open();
    }

    /**
     * Wraps url as a web card with title, description and the logo thumbnail, and shares straight
     * to share_media with no board.
     */
    private void directShare(Activity activity, SHARE_MEDIA share_media, String title, String desc, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);        //标题
        web.setDescription(desc);  //描述
        UMImage thumb = new UMImage(activity, R.drawable.ic_share_logo1);
        web.setThumb(thumb);  //缩略图
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(share_media)
                .setCallback(new CustomShareListener(activity))
                .share();
    }

    public void showShareDialog(Activity activity, String title, String href, String vehicleToken) {
        DialogShareBinding binding = DialogShareBinding.inflate(activity.getLayoutInflater());
        Dialog dialog = new Dialog(activity, R.style.common_dialog);
        dialog.setContentView(binding.getRoot());
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, R.layout.simple_spinner_item, shareTimeTexts);
        arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        binding.viewShareTime.setAdapter(arrayAdapter);
        // Preselects index 2 (12 hours) without firing a selection animation.
        binding.viewShareTime.setSelection(2, false);

        // 48dp in pixels becomes the width and height of each target's top icon.
        int padding = SizeUtils.dp2px(48);
        setCompoundDrawablesRect(binding.viewShare1, padding);
        setCompoundDrawablesRect(binding.viewShare2, padding);
        setCompoundDrawablesRect(binding.viewShare3, padding);
        dialog.show();

        final View.OnClickListener listener = view -> {
            int idx = binding.viewShareTime.getSelectedItemPosition();
            // Expiry is the current Unix time in seconds plus the chosen duration, computed per
            // click so it counts from the moment of sharing.
            long tm = System.currentTimeMillis() / 1000 + shareTimeSeconds[idx];
            // The sign below uses substring(4), so timeStr needs at least four digits; a ten-digit
            // timestamp contributes its last six.
            String timeStr = String.valueOf(tm);
            //{token}{timestamp}ygcl{timestamp去掉前四位}
            String sign = EncryptUtils.encryptMD5ToString(vehicleToken + timeStr + "ygcl" + timeStr.substring(4)).toLowerCase();
            // Parameters are joined with "&", so href must already contain a query string.
            String url = href + "&timestamp=" + timeStr + "&sign=" + sign;
            // The share_desc format string receives the chosen label, so the description names the
            // same validity period as the link.
            String desc = String.format(activity.getString(R.string.share_desc), shareTimeTexts[idx]);
            // Clicks are told apart by view identity; any view that is not a share target, here
            // the cancel button, only dismisses.
            if (view == binding.viewShare1) {
                dialog.dismiss();
                directShare(activity, SHARE_MEDIA.WEIXIN, title, desc, url);
            } else if (view == binding.viewShare2) {
                dialog.dismiss();
                directShare(activity, SHARE_MEDIA.QQ, title, desc, url);
            } else if (view == binding.viewShare3) {
                // The dialog stays open after copying, so the user can still share the same link
                // elsewhere.
                ClipboardUtils.copyText(url);
                Toast.makeText(activity, "已成功复制到粘贴板:" + url, Toast.LENGTH_LONG).show();
            } else {
                dialog.dismiss();
            }
        };
        binding.viewShare1.setOnClickListener(listener);
        binding.viewShare2.setOnClickListener(listener);
        binding.viewShare3.setOnClickListener(listener);
        binding.btnCancel.setOnClickListener(listener);

        // Clears the decor padding and sets full width and bottom gravity so the dialog sits as a
        // bottom sheet.
        Window window = dialog.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    /**
     * setCompoundDrawables draws with the bounds set here, so the top icon becomes a padding-sized
     * square; the other three sides are cleared.
     */
    private void setCompoundDrawablesRect(TextView view, int padding) {
        Drawable top = view.getCompoundDrawables()[1];
        if (top != null) {
            top.setBounds(0, 0, padding, padding);
        }
        view.setCompoundDrawables(null, top, null, null);
    }

    /**
     * Holds the activity weakly so a pending callback does not keep it alive. Each toast is
     * wrapped so that any Throwable it throws is swallowed rather than reaching the SDK.
     */
    private static class CustomShareListener implements UMShareListener {

        private final WeakReference<Activity> mActivity;

        private CustomShareListener(Activity activity) {
            mActivity = new WeakReference<>(activity);

        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            try {
                // WEIXIN_FAVORITE is matched by enum name and gets a "saved" toast instead of the
                // "shared" one.
                if (platform.name().equals("WEIXIN_FAVORITE")) {
                    Toast.makeText(mActivity.get(), "收藏成功啦", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity.get(), "分享成功啦", Toast.LENGTH_SHORT).show();
                }
            } catch (Throwable ex) {
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            try {
                Toast.makeText(mActivity.get(), "分享失败啦", Toast.LENGTH_SHORT).show();
            } catch (Throwable ex) {
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            try {
                Toast.makeText(mActivity.get(), "分享取消了", Toast.LENGTH_SHORT).show();
            } catch (Throwable ex) {
            }
        }
    }
}
