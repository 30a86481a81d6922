/*
 * Opens the app-share screen, taps the share icon and checks that the picker dialog lists three
 * targets. Choosing the third one hands the share on, and its failure answer comes back as the
 * latest toast. Screens.reset runs before each test so earlier state does not leak in.
 */
package com.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppShareActivityTest {

    @Before
    public void setUp() throws Exception {
        Screens.reset();
    }

    @Test
    public void theShareBoardsPickIsSharedAndItsAnswerToasted() {
        AppShareActivity activity = Screens.start(AppShareActivity.class, new Intent());
        activity.findViewById(R.id.iv_share).performClick();
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        // Robolectric's dialog shadow exposes the list items and can click one by index without
        // laying out the dialog.
        assertArrayEquals(new CharSequence[]{"微信", "微信朋友圈", "QQ"}, shadowOf(board).getItems());
        shadowOf(board).clickOnItem(2);
        // the stand-in reaches no QQ app and reports an error
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
    }
}
