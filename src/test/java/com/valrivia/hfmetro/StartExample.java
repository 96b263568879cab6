/*
 * Walks the app's start path under Robolectric with native graphics and saves a PNG of each stage.
 * GuideActivity's slides load, the last slide is swiped past to reach MainActivity, and each of
 * the five tabs is selected in turn. The qualifiers give 360x640 dp at xhdpi (2x), which is
 * 720x1280 px, the size that shot draws at.
 */
package com.valrivia.hfmetro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valrivia.hfmetro.ui.activity.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendTest;

/**
 * The program's start, as the host does it (the README's start command; not part of the test
 * run): the backend stand-in, the manifest's launcher, the start-up slides, then MainActivity and
 * each of its tabs, with a screenshot of each in target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartExample extends BackendTest {

    @Test
    public void start() throws Exception {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager slides = guide.findViewById(R.id.viewpage);
        // Waits until the pager's adapter exists and holds at least one slide before anything is
        // drawn.
        await(() -> slides.getAdapter() != null && slides.getAdapter().getCount() > 0);
        // Lets background work go on for a second, then drains the looper so its posted results
        // are on screen before the shot.
        Thread.sleep(1000);
        AppFlow.idle();
        shot(guide.getWindow().getDecorView(), "start_slide");

        // Jumps to the last slide without animation, so the drag below goes past the end.
        slides.setCurrentItem(slides.getAdapter().getCount() - 1, false);
        // A drag from x=300 to x=10 on the same row, 290 px to the left. Past the last slide, this
        // leads on to MainActivity.
        slides.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        slides.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        MainActivity main = AppFlow.open(guide, MainActivity.class);
        // Listed in tab index order. The file names come from the index and the name, for example
        // tab2_ride_code.png.
        String[] names = {"home", "travel", "ride_code", "news", "mine"};
        for (int i = 0; i < names.length; i++) {
            AppFlow.tab(main, i);
            Thread.sleep(1000);
            AppFlow.idle();
            shot(main.getWindow().getDecorView(), "tab" + i + "_" + names[i]);
        }
    }

    private static void shot(View root, String name) throws Exception {
        // The view is measured and laid out at exactly the bitmap's 720x1280 px, so the whole
        // window fills the image.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the folder is made under the JVM's working directory. mkdirs does
        // nothing if the folder already exists.
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + new File(dir, name + ".png").getAbsolutePath());
    }
}
