package com.bm.zebralife;

import android.os.Looper;
import android.widget.GridView;

import com.bm.zebralife.bean.City;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.main.main.SelectCityActivityOnlyHot;
import com.ypy.eventbus.EventBus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older home tab: choosing a hot city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class OldHomeTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private final List<String> mSelected = new ArrayList<>();

    /** Receives the older screens' events. */
    public void onEvent(EventBusBean bean) {
        if ("selected_city".equals(bean.tag)) mSelected.add(bean.text);
    }

    @Test
    public void hotCitiesAreListedAndOneIsChosen() throws Exception {
        final SelectCityActivityOnlyHot activity = Robolectric.buildActivity(SelectCityActivityOnlyHot.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.gv_hot_cities);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() == 2;
            }
        });
        assertEquals("上海市", ((City) grid.getAdapter().getItem(1)).name);
        EventBus.getDefault().register(this);
        try {
            grid.performItemClick(null, 1, 1);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, mSelected.size());
        assertEquals("上海市", mSelected.get(0));
        assertTrue(activity.isFinishing());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            idle();
        }
    }
}
