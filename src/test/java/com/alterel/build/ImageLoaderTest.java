/*
 * Loads images through ImageLoaderUtil into an ImageView. One test serves a red 60 by 40 PNG from
 * StubServer and checks that CircleTransform gives a round 40 by 40 bitmap. The other checks that
 * a null URL leaves the view empty.
 */
package com.alterel.build;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.alterel.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import imageloader.CircleTransform;
import imageloader.ImageLoader;
import imageloader.ImageLoaderUtil;
import stubserver.State;

/**
 * Native graphics mode gives bitmaps real pixels, so compress, the transform's drawing and
 * getPixel all produce values that can be checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    @Test
    public void aServedImageShowsRound() {
        TestSupport.startServer();
        Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = State.fileUrl(State.saveFile(png.toByteArray()));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        ImageLoaderUtil.getInstance().loadImage(activity,
                new ImageLoader.Builder().url(url).transform(new CircleTransform()).imageView(view).build());
        // Picasso's dispatcher hands results over in batches 200 ms apart (on Robolectric's clock).
        TestSupport.waitUntil(() -> {
            // Each poll moves Robolectric's clock on by 50 ms, so the dispatcher's batches fall
            // due.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            return view.getDrawable() instanceof BitmapDrawable;
        });

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The circle is cut to the shorter side, 40, so the result is 40 by 40: red at the centre
        // (20, 20) and transparent at the corner (1, 1).
        assertEquals(40, shown.getWidth());
        assertEquals(40, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(20, 20));
        assertEquals(Color.TRANSPARENT, shown.getPixel(1, 1));
    }

    @Test
    public void noUrlShowsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        ImageLoaderUtil.getInstance().loadImage(activity, new ImageLoader.Builder().url(null).imageView(view).build());
        // With no URL the loader sets no drawable; this is checked at once, with no wait.
        assertNull(view.getDrawable());
    }
}
