/*
 * Tests two Utils rules kept in shared preferences. getDialogShowTimeByTypeId answers true only
 * the first time on a given day for each type id. isShowYinSiDialog, given a new privacy version,
 * clears an earlier agreement.
 */
package cn.draritro.gamesdk.base.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.draritro.tools.DateUtils;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The frequency and privacy-version rules the init notice, the update dialog and the privacy step rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void dailyDialogsShowOnceADayPerKind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(Utils.getDialogShowTimeByTypeId(activity, "n1"));
        assertFalse(Utils.getDialogShowTimeByTypeId(activity, "n1"));
        assertTrue("each notice id counts apart", Utils.getDialogShowTimeByTypeId(activity, "n2"));
        String weekAgo = DateUtils.getDateTimeByStr(new Date(System.currentTimeMillis() - 7L * 24 * 3600 * 1000), null);
        // Writes a date seven days back into the preferences file kept for that type id, showing
        // the check compares the whole date, not the weekday.
        activity.getSharedPreferences("app_dialog_show_time_type_n3", Activity.MODE_PRIVATE).edit().putString("time", weekAgo).commit();
        assertTrue("a week ago is another day, though the same weekday", Utils.getDialogShowTimeByTypeId(activity, "n3"));
    }

    @Test
    public void aRaisedPrivacyVersionAsksForAgreementAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.setAgreeYinSi(activity, true);
        assertTrue(Utils.isShowYinSiDialog(activity, 1));
        assertFalse("the new version withdraws the agreement", Utils.isAgreeYinSi(activity));
        // A second call with the same version returns false, so the version is stored when first
        // seen.
        assertFalse(Utils.isShowYinSiDialog(activity, 1));
    }
}
