package com.drabetro.cloud.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.drabetro.cloud.broken.entities.BrokeMenuEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

    @Test
    public void menuIsReadBackFromStorage() {
        Context context = RuntimeEnvironment.getApplication();
        BrokeMenuEntity.BrokeMenuItem item = new BrokeMenuEntity().new BrokeMenuItem();
        item.setId("7");
        item.setName("社会");
        AppData.getInstance().setBrokeMenu(context, Collections.singletonList(item));
        List<BrokeMenuEntity.BrokeMenuItem> read = AppData.getInstance().getBrokeMenu(context);
        assertEquals(1, read.size());
        assertEquals("社会", read.get(0).getName());
    }
}
