/*
 * Checks four list adapters by binding them in a real RecyclerView inside a Robolectric activity
 * and reading the rows that layout produced. show attaches an adapter with a vertical
 * LinearLayoutManager and lays the list out, so view holders exist by position. layOut is called
 * again after a data or mode change, so rebound rows are read. The sleep-amend test edits times
 * through the TimePickerDialog a row opens and checks which row indexes the adapter reports as
 * changed against a separate history copy.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.business.item.list.BeanList;
import com.beltaNor.dress.project.module.business.item.share.BeanShare;
import com.beltaNor.dress.project.module.controller.bean.BeanBackgroundMusic;
import com.beltaNor.dress.tool.json.ToolJson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Adapters whose rows follow a rule, shown in a laid-out list as the screens show them.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterRulesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity as the context
     * for its list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so every list
     * is measured and laid out before any holder is read.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        layOut(list);
        return list;
    }

    private void layOut(RecyclerView list) {
        // An exact 1080 by 1920 px size gives room to bind every row these tests read, which is at
        // most three.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static BeanList segment(String begin, String end) {
        BeanList bean = new BeanList();
        bean.setBeginDateTime(begin);
        bean.setEndDateTime(end);
        return bean;
    }

    /**
     * Tapping the time view must open a TimePickerDialog; if the latest dialog is anything else,
     * the cast fails. Pressing the positive button delivers the chosen time as a user would.
     */
    private static void pick(View time, int hour, int minute) {
        time.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void sleepAmendReportsTheRowsThatDifferFromHistory() {
        List<BeanList> rows = new ArrayList<>(Arrays.asList(
                segment("2024-05-01 23:10:00", "2024-05-02 06:40:00"),
                segment("2024-05-02 13:00:00", "2024-05-02 13:30:00")));
        SleepAmendAdapter adapter = new SleepAmendAdapter(activity, rows, "2024-05-02");
        // The history is a separate copy made by a JSON round trip, so later edits to rows do not
        // reach it. If it shared the same objects, no row could ever differ from history.
        adapter.setHistory(ToolJson.toListBean(ToolJson.toJson(rows), BeanList.class));
        // A blank third row is added after the history was taken; it is not reported as amended
        // while it still has no time.
        rows.add(new BeanList());
        RecyclerView list = show(adapter);
        assertEquals(Collections.emptyList(), adapter.getAmendInde());

        SleepAmendAdapter.Holder second = (SleepAmendAdapter.Holder) list.findViewHolderForAdapterPosition(1);
        // Moving the end from 13:30 to 14:05 keeps the row's date 2024-05-02 and writes seconds as
        // 00, giving "2024-05-02 14:05:00". Only index 1 is then reported.
        assertEquals("13:30", second.tvEnd.getText().toString());
        pick(second.tvEnd, 14, 5);
        assertEquals("2024-05-02 14:05:00", rows.get(1).getEndDateTime());
        assertEquals(Collections.singletonList(1), adapter.getAmendInde());

        // A new segment takes its day from the screen's date.
        layOut(list);
        // The blank row has no date of its own, so picking 22:00 takes the date "2024-05-02"
        // passed to the adapter. The amended list grows in row order to [1, 2].
        pick(((SleepAmendAdapter.Holder) list.findViewHolderForAdapterPosition(2)).tvBegin, 22, 0);
        assertEquals("2024-05-02 22:00:00", rows.get(2).getBeginDateTime());
        assertEquals(Arrays.asList(1, 2), adapter.getAmendInde());
    }

    /**
     * Builds one comparison row; its type picks the wording and the sign of minute picks the
     * direction.
     */
    private static SleepDetailsAdapter.Bean compare(int type, int minute) {
        SleepDetailsAdapter.Bean bean = new SleepDetailsAdapter.Bean();
        bean.setType(type);
        bean.setMinute(minute);
        bean.setImg(R.mipmap.icon_more_sleep);
        return bean;
    }

    @Test
    public void sleepDetailsSentenceFollowsTypeAndSign() {
        // Traced: type 0 with 15 reads "Fell asleep 15 min later than usual". Type 2 with -20
        // reads "Slept 20 min less than usual", showing 20 without its sign. Type 3 with 0 reads
        // "As much deep sleep as usual".
        RecyclerView list = show(new SleepDetailsAdapter(activity, Arrays.asList(compare(0, 15), compare(2, -20), compare(3, 0))));
        String[] texts = new String[3];
        for (int i = 0; i < 3; i++) {
            texts[i] = ((SleepDetailsAdapter.Holder) list.findViewHolderForAdapterPosition(i)).tvText.getText().toString();
        }
        assertEquals(Arrays.asList("Fell asleep 15 min later than usual", "Slept 20 min less than usual", "As much deep sleep as usual"), Arrays.asList(texts));
    }

    private static BeanShare.FriendListBean friend(String token, int status) {
        BeanShare.FriendListBean bean = new BeanShare.FriendListBean();
        bean.setToken(token);
        bean.setStatus(status);
        return bean;
    }

    @Test
    public void authorizationRowsFollowStatusAndEditMode() {
        // Status 1 shows the state text and hides authorize. Status 2 shows authorize and neglect
        // but hides delete.
        List<BeanShare.FriendListBean> friends = new ArrayList<>(Arrays.asList(friend("a", 1), friend("b", 2)));
        AuthorizationListAdapter adapter = new AuthorizationListAdapter(activity, friends);
        List<String> clicks = new ArrayList<>();
        // Each listener records its action and position, so the final assertion checks both which
        // callback fired and in what order.
        adapter.setOnItemAuthorizationClickListener((holder, position) -> clicks.add("authorize " + position));
        adapter.setOnItemClickListener((holder, position) -> clicks.add("delete " + position));
        RecyclerView list = show(adapter);

        AuthorizationListAdapter.Holder authorized = (AuthorizationListAdapter.Holder) list.findViewHolderForAdapterPosition(0);
        AuthorizationListAdapter.Holder awaiting = (AuthorizationListAdapter.Holder) list.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, authorized.tvState.getVisibility());
        assertEquals(View.GONE, authorized.tvAuthorization.getVisibility());
        assertEquals(View.VISIBLE, awaiting.tvAuthorization.getVisibility());
        assertEquals(View.VISIBLE, awaiting.tvNeglect.getVisibility());
        assertEquals(View.GONE, awaiting.tvDelete.getVisibility());
        awaiting.tvAuthorization.performClick();

        // Edit mode offers only delete, on every row.
        adapter.setType(true);
        // setType(true) alone does not rebind rows that are already shown. notifyDataSetChanged
        // and a fresh layout are needed before holders are read again.
        adapter.notifyDataSetChanged();
        layOut(list);
        awaiting = (AuthorizationListAdapter.Holder) list.findViewHolderForAdapterPosition(1);
        assertEquals(View.GONE, awaiting.tvAuthorization.getVisibility());
        assertEquals(View.VISIBLE, awaiting.tvDelete.getVisibility());
        assertTrue(((AuthorizationListAdapter.Holder) list.findViewHolderForAdapterPosition(0)).tvDelete.getVisibility() == View.VISIBLE);
        awaiting.tvDelete.performClick();
        // Exactly two callbacks, both for the awaiting row at position 1: authorize in normal
        // mode, then delete in edit mode.
        assertEquals(Arrays.asList("authorize 1", "delete 1"), clicks);
    }

    @Test
    public void backgroundMusicRingFollowsTheChosenTrack() {
        List<BeanBackgroundMusic> tracks = new ArrayList<>();
        for (String name : new String[]{"rain", "sea"}) {
            BeanBackgroundMusic track = new BeanBackgroundMusic();
            track.setName(name);
            tracks.add(track);
        }
        BackgroundMusicAdapter adapter = new BackgroundMusicAdapter(activity, tracks);
        List<Object> tapped = new ArrayList<>();
        adapter.setOnItemClickListener((holder, position) -> tapped.addAll(Arrays.asList(holder, position)));
        // The second track starts as the chosen one, so the first row's ring is hidden before any
        // tap.
        adapter.setPitchOn(1);
        RecyclerView list = show(adapter);
        BackgroundMusicAdapter.ViewHolder rain = (BackgroundMusicAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, rain.irpvBackgroundMusic.getRingProgress().getVisibility());

        rain.itemView.performClick();
        // Lays the list out again so rows are rebound after the tap changed the chosen track.
        layOut(list);
        // The listener gets the tapped holder itself and position 0.
        assertEquals(Arrays.asList(rain, 0), tapped);
        // After the tap, the ring shows on the tapped row and is gone from the track chosen
        // before.
        assertEquals(View.VISIBLE, ((BackgroundMusicAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0)).irpvBackgroundMusic.getRingProgress().getVisibility());
        assertEquals(View.GONE, ((BackgroundMusicAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1)).irpvBackgroundMusic.getRingProgress().getVisibility());
    }
}
