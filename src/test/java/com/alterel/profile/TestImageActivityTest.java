/*
 * Checks the photo-marking screen, started with a JSON MarkPhotoBean in the "markPhoto" extra that
 * lists the account's photos. With nothing checked, upload is refused with a toast and no screen
 * starts. Rows can be checked and unchecked both through their checkbox and through the row
 * itself. After upload, only the checked ids are recorded on the server, a success toast shows,
 * MainActivity opens and the screen finishes.
 */
package com.alterel.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alterel.TestSupport;
import com.alterel.activity.MainActivity;
import com.alterel.activity.TestImageActivity;
import com.alterel.entity.MarkPhoto;
import com.alterel.entity.MarkPhotoBean;
import com.amorIn.online.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class TestImageActivityTest {

    @Test
    public void theCheckedPhotosAreMarkedThenMainOpens() {
        State.Account me = Users.loggedIn("secret1");
        synchronized (State.class) {
            // Login leaves the account with one image; adding a second gives the grid two rows to
            // tap.
            me.imageIds.add(State.saveFile(new byte[]{2}));
        }
        MarkPhotoBean bean = new MarkPhotoBean();
        bean.setMarkPhotos(new ArrayList<>());
        for (String id : me.imageIds) {
            MarkPhoto photo = new MarkPhoto();
            photo.setId(id);
            photo.setImageUrl(State.fileUrl(id));
            bean.getMarkPhotos().add(photo);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestImageActivity.class).putExtra("markPhoto", JSON.toJSONString(bean));
        TestImageActivity screen = Robolectric.buildActivity(TestImageActivity.class, intent).setup().get();

        screen.findViewById(R.id.upLoad).performClick();
        assertEquals(screen.getString(R.string.test_image_choose), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        GridView grid = (GridView) screen.findViewById(R.id.test_gv);
        // Grid rows are laid out asynchronously, so this waits for both before touching them.
        TestSupport.waitUntil(() -> grid.getChildCount() == 2);
        // The checkbox of row 0 checks it, tapping row 1 checks it, and tapping row 0 again
        // unchecks it. Only the photo at index 1 should stay selected and end up marked.
        grid.getChildAt(0).findViewById(R.id.cb).performClick();
        grid.getChildAt(1).performClick();
        grid.getChildAt(0).performClick();
        TestSupport.waitUntil(() -> !((CheckBox) grid.getChildAt(0).findViewById(R.id.cb)).isChecked());
        assertTrue(((CheckBox) grid.getChildAt(1).findViewById(R.id.cb)).isChecked());
        // The upload button is expected to show as selected once at least one photo is checked.
        assertTrue(screen.findViewById(R.id.upLoad).isSelected());

        screen.findViewById(R.id.upLoad).performClick();
        TestSupport.waitUntil(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(screen.getString(R.string.test_image_success), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList(me.imageIds.get(1)), me.markedPhotoIds);
    }
}
