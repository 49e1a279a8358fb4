/*
 * Checks that launching the app shows exactly the texts Log in and Register, in that order, and
 * writes a screen picture that is not empty.
 */
package com.alterel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void startCommandShowsTheSplashScreen() throws Exception {
        File png = new File("target/test-splash.png");
        // Deleting it first means the image read below must come from this run.
        png.delete();
        assertEquals(Arrays.asList("Log in", "Register"), AppStart.launch(png));
        BufferedImage picture = ImageIO.read(png);
        assertTrue(picture.getWidth() > 0 && picture.getHeight() > 0);
    }
}
