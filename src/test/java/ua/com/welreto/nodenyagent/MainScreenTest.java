package ua.com.welreto.nodenyagent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Test
    public void launcherWithNothingSavedShowsTitleAndIntro() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Общая информация\n", Host.text(activity, R.id.CurrentTitle));
        assertEquals(activity.getString(R.string.intro) + "\n", Host.text(activity, R.id.MainContent));
    }
}
