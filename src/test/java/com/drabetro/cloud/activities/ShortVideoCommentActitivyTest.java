/*
 * Opens the comment screen with a contentid extra against the test server and checks it acts as a
 * sheet: the popup title bar replaces the normal one, the window is three quarters of the screen
 * high, the list fills, back closes it, and content c1003 shows the empty image.
 */
package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.xjmty.xdd.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import base.app.core.utils.ScreenUtils;
import testutil.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoCommentActitivyTest {

    private static ShortVideoCommentActitivy open(String contentId) {
        // Starts the server on every open, including the second one in the same test.
        TestEnv.startServer();
        return Robolectric.buildActivity(ShortVideoCommentActitivy.class, new Intent().putExtra("contentid", contentId))
                .setup().get();
    }

    @Test
    public void opensAsSheetOverTheCommentListAndBackCloses() {
        ShortVideoCommentActitivy sheet = open("c1001");
        assertEquals(View.GONE, sheet.titleLayout.getVisibility());
        assertEquals(View.VISIBLE, sheet.popupTitleLayout.getVisibility());
        // Divides before multiplying: a 1922 px screen gives 480 × 3 = 1440, not 1441.
        assertEquals(ScreenUtils.getScreenHeight(sheet) / 4 * 3, sheet.getWindow().getAttributes().height);
        RecyclerView list = sheet.findViewById(R.id.recycler_view);
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 5);
        sheet.backView.performClick();
        assertTrue(sheet.isFinishing());

        ImageView empty = open("c1003").findViewById(R.id.iv_empty);
        TestEnv.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.five_load_sofa, shadowOf(empty.getDrawable()).getCreatedFromResId());
    }
}
