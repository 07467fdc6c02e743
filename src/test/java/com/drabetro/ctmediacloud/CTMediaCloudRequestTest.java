/*
 * Calls the request singleton against the stub server and reads the results through Sub. Sub is a
 * CmsSubscriber that stores the data or error, records whether success ran on the main looper, and
 * sets done, which await() polls. The test reads the Broke menu, sends an entry with an empty
 * title to get a refusal, and then adds a valid entry and fetches the member's list, which must
 * show it first.
 */
package com.drabetro.ctmediacloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.drabetro.cloud.broken.entities.BrokeItem;
import com.drabetro.cloud.broken.entities.BrokeItemEntity;
import com.drabetro.cloud.broken.entities.BrokeMenuEntity;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testutil.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class CTMediaCloudRequestTest {
    static class Sub<T> extends CmsSubscriber<T> {
        T data;
        String error;
        boolean done, onMain;

        Sub() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void onSuccess(T t) {
            data = t;
            // Results are expected to be delivered on the main looper. Delivery on another thread
            // would leave onMain false.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        @Override
        public void onFailure(String msg) {
            error = msg;
            done = true;
        }

        Sub<T> await() {
            // TestEnv.waitFor fails the test after 5 s if neither callback has run.
            TestEnv.waitFor(() -> done);
            return this;
        }
    }

    @Test
    public void parsesAnswersAndReportsRefusal() {
        TestEnv.startServer();
        CTMediaCloudRequest req = CTMediaCloudRequest.getInstance();
        Sub<BrokeMenuEntity> menu = new Sub<>();
        req.requestBrokeBrand(BrokeMenuEntity.class, menu);
        // Setting the page source on the whole menu is expected to reach its first list item as
        // well.
        menu.await().data.setPageSource("爆料");
        assertTrue(menu.onMain);
        assertEquals("1", menu.data.getList().get(0).getId());
        assertEquals("爆料", menu.data.getList().get(0).getPageSource());

        Sub<BrokeItem> refused = new Sub<>();
        // An empty title with content x must end in onFailure with this message.
        req.requestBrokeAdd("1", "10001", "", "x", BrokeItem.class, refused);
        assertEquals("标题和内容不能为空", refused.await().error);

        Sub<BrokeItem> added = new Sub<>();
        req.requestBrokeAdd("1", "10001", "路面结冰", "注意安全", BrokeItem.class, added);
        Sub<BrokeItemEntity> mine = new Sub<>();
        // Waiting for the add first makes sure the new entry exists before the list request is
        // sent.
        added.await();
        // Page 1 with size 15 for member 10001. The newest entry is expected at index 0.
        req.requestBrokeData(1, 15, "-1", "10001", true, BrokeItemEntity.class, mine);
        assertEquals("路面结冰", mine.await().data.getList().get(0).getTitle());
    }
}
