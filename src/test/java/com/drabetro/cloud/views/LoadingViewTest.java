/*
 * Checks that the loading view runs its failed-click listener only in the failed state. A tap
 * during showLoading leaves taps at 0, and a tap after showFailed raises it to 1.
 */
package com.drabetro.cloud.views;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {
    private int taps;

    @Test
    public void tapRetriesOnlyAfterFailure() {
        LoadingView view = new LoadingView(RuntimeEnvironment.getApplication(), null);
        view.setFailedClickListener(() -> taps++);
        view.showLoading();
        view.performClick();
        assertEquals(0, taps);
        view.showFailed();
        view.performClick();
        assertEquals(1, taps);
    }
}
