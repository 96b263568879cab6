package com.valrivia.hfmetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valrivia.hfmetro.ui.activity.GuideActivity;

import org.robolectric.Robolectric;

import backend.BackendTest;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's path for the tests: the launcher's GuideActivity, MainActivity's tabs, and the
 * screens a tap opens, each built from the intent the program started it with.
 */
public final class AppFlow {
    private AppFlow() {
    }

    /**
     * The launcher shows the slides of appOpen/list; swiping on past the last one opens
     * MainActivity, returned once its pages have their first answers.
     */
    public static MainActivity start() throws InterruptedException {
        try { // each start is a fresh process: Page2Fragment keeps its one instance in a static field
            java.lang.reflect.Field page2 = com.valrivia.hfmetro.ui.fragment.Page2Fragment.class.getDeclaredField("fragment");
            page2.setAccessible(true);
            page2.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager slides = guide.findViewById(R.id.viewpage);
        BackendTest.await(() -> slides.getAdapter() != null && slides.getAdapter().getCount() > 0);
        slides.setCurrentItem(slides.getAdapter().getCount() - 1, false);
        slides.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        slides.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        MainActivity main = open(guide, MainActivity.class);
        BackendTest.settle();
        return main;
    }

    /** Taps the tab and returns its page. */
    public static Fragment tab(MainActivity main, int index) {
        ViewGroup bar = main.findViewById(R.id.tab_act_main);
        click(bar.getChildAt(index));
        ViewPager pager = main.findViewById(R.id.viewPager);
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
        assertNotNull(page);
        return page;
    }

    private static long lastTap;

    /**
     * A tap at least 510 ms after the last tap or click (the screens' AntiShake drops a tap within
     * 500 ms of the last, by the wall clock), then the main looper runs.
     */
    public static void tap(View view) {
        long wait = lastTap + 510 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        click(view);
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    public static void click(View view) {
        lastTap = System.currentTimeMillis();
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity `from` started last, checked by class, built from its intent and brought up. */
    public static <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
        Intent intent = started(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return next;
    }

    /**
     * The next screen `from` starts, once it has (answers come back on the main looper); the
     * permission requests the pages make meanwhile are passed over.
     */
    public static Intent started(Activity from) throws InterruptedException {
        BackendTest.await(() -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** The result the finished activity gives back, handed to the one that started it. */
    public static void result(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(),
                shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** The list's row at this position, laid out (waits for the list to hold it). */
    public static View row(RecyclerView list, int position) {
        try {
            BackendTest.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The text of view `id` under parent. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The views of the type under root, depth first. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView withText(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }
}
