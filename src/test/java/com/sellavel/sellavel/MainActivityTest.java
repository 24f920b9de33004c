/*
 * Drives MainActivity under Robolectric against the same news.json the app reads, so every
 * expectation follows that asset's contents. start() gives each test a freshly set-up activity and
 * pager. Pages are found by matching their title text to a story's ttl, and timed bar changes are
 * checked by advancing the main looper's clock. Glide's global state is torn down after each test.
 */
package com.sellavel.sellavel;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Scanner;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ViewPager pager;
    private JSONArray stories;

    @Before
    public void start() throws Exception {
        // setup() carries the activity through create, start, resume and visible, so the pager's
        // first pages exist before any test looks for them.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.pager);
        // The asset is parsed separately from the activity, so tests compare against the file
        // rather than against what the adapter kept.
        stories = new JSONArray(new Scanner(activity.getAssets().open("news.json"), "UTF-8").useDelimiter("\\A").next());
    }

    // Glide outlives each test's activity: a load that one test leaves unfinished would hold up the next.
    @After
    public void resetGlide() throws Exception {
        // tearDown is not public, so it is reached by reflection; invoke(null) works because the
        // method is static.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    // The page that the pager holds for the story at this position.
    private View page(int position) throws JSONException {
        // Only attached children are searched, and child order need not match position. The first
        // title match wins, and a story with no built page ends in the AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView title = pager.getChildAt(i).findViewById(R.id.textView);
            if (title.getText().toString().equals(stories.getJSONObject(position).getString("ttl"))) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page for story " + position);
    }

    /**
     * The toolbar and the navigation view are expected to change together.
     */
    private void assertBars(int visibility) {
        assertEquals(visibility, activity.findViewById(R.id.my_toolbar).getVisibility());
        assertEquals(visibility, activity.findViewById(R.id.navigation).getVisibility());
    }

    @Test
    public void showsOnePageAStoryAndRebuildsPagesThatLeftTheWindow() throws Exception {
        assertEquals(stories.length(), pager.getAdapter().getCount());
        TextView desc = page(0).findViewById(R.id.tv_desc);
        assertEquals(stories.getJSONObject(0).getString("desc"), desc.getText().toString());
        ImageView image = page(0).findViewById(R.id.imageView);
        // Polls at most 100 times, 50 ms apart, so roughly 5 s. If the load never finished, the
        // null check below fails.
        Start.waitForImage(image);
        assertNotNull(image.getDrawable());

        // After an unsmoothed jump to 2, exactly two children are expected, for stories 1 and 2.
        // Page 0 has left the window, so returning to 0 must rebuild it.
        pager.setCurrentItem(2, false);
        assertEquals(2, pager.getChildCount());
        page(1);
        page(2);
        pager.setCurrentItem(0, false);
        page(0);
    }

    @Test
    public void linkOpensTheArticleOfItsPagesStory() throws Exception {
        // The chooser's title must be story 1's src, and its wrapped intent must be a VIEW of that
        // story's lnk.
        page(1).findViewById(R.id.Link).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(stories.getJSONObject(1).getString("src"), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(stories.getJSONObject(1).getString("lnk"), view.getDataString());
    }

    @Test
    public void tapHidesBothBarsWhenBothShowElseShowsBoth() throws Exception {
        page(0).performClick();
        // 300 ms lets the hide land. A tap straight after must show both bars at once, and 600 ms
        // more must not hide them again.
        idleMainLooper(300, MILLISECONDS);
        assertBars(View.GONE);
        page(0).performClick();
        assertBars(View.VISIBLE);
        idleMainLooper(600, MILLISECONDS);
        assertBars(View.VISIBLE);

        // With one bar hidden, a tap must show both rather than hide the other.
        activity.findViewById(R.id.my_toolbar).setVisibility(View.GONE);
        page(0).performClick();
        idleMainLooper(600, MILLISECONDS);
        assertBars(View.VISIBLE);
    }

    @Test
    public void barsHideByThemselves4000msAfterAPageIsBuilt() {
        // The bars must still show at 3900 ms and be gone by 4300 ms, bracketing the 4000 ms
        // delay.
        idleMainLooper(3900, MILLISECONDS);
        assertBars(View.VISIBLE);
        idleMainLooper(400, MILLISECONDS);
        assertBars(View.GONE);
    }
}
