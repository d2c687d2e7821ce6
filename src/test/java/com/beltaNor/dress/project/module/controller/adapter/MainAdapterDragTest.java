/*
 * Builds MainAdapter over the home-card order that SyConfig returns and lays it out 4000 px tall,
 * so positions 0 to 2 all have holders. It then calls DragCallback.onMove directly, as a drag over
 * a card would. The test checks that the adapter's own list and a fresh read from SyConfig both
 * show the moved order, which is the order the next start reads.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.local.application.App;
import com.beltaNor.dress.project.local.constant.SyConfig;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home cards are reordered by dragging, and the order is kept for the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MainAdapterDragTest {

    @Test
    public void dragMovesOneCardAndKeepsTheOrder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The test relies on the stored order being exactly "0", "1", "2"; moving index 0 to index
        // 2 then gives "1", "2", "0".
        List<String> cards = SyConfig.getInstance().getHome_page_sorting();
        MainAdapter adapter = new MainAdapter(activity, cards);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);

        // Dragging the first card onto the third moves it there; the cards between shift up.
        assertTrue(new DragCallback(adapter, activity).onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2)));
        assertEquals(Arrays.asList("1", "2", "0"), cards);
        // A fresh read from SyConfig already shows the new order, so the move was saved as well as
        // applied to the list.
        assertEquals(Arrays.asList("1", "2", "0"), SyConfig.getInstance().getHome_page_sorting());
    }
}
