package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaDescription;
import android.os.Process;

import com.google.common.base.x_2;
import com.google.gson.JsonIOException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbTest {

    @Test
    public void query2IsAStatementByKind() {
        assertEquals("SELECT 1", new Query2("SELECT 1", 0).getSql());
        assertEquals("UID: [" + Process.myUid() + "]  PID: [" + Process.myPid() + "] SELECT 1",
                new Query2("SELECT 1", 4).getSql());
        assertEquals("<SELECT 1>", new Query2("SELECT 1", 5).toString());
    }

    @Test
    public void query2RefusesANullQuery() {
        NullPointerException e = assertThrows(NullPointerException.class, () -> new Query2(null, 0));
        assertTrue(e.getMessage().endsWith("query"));
    }

    @Test
    public void formatFormatsAndFallsBackOnABadPattern() {
        assertEquals("tag : 2 rows", Query2.format("tag", "%d rows", 2));
        assertEquals("tag : 100%", Query2.format("tag", "100%"));
        assertEquals("tag : %d rows [two]", Query2.format("tag", "%d rows", "two"));
    }

    @Test
    public void constructThrowsJsonIOExceptionWithItsText() {
        JsonIOException e = assertThrows(JsonIOException.class, () -> new Query2("Unable to create instance", 2, false).construct());
        assertEquals("Unable to create instance", e.getMessage());
    }

    @Test
    public void strategySplitsTheTextByItsSeparator() {
        List<String> seen = new ArrayList<>();
        new x_2(new Query2(", ", 0, false)).split("a, b, , c").forEach(seen::add);
        assertEquals(Arrays.asList("a", "b", "", "c"), seen);
    }

    @Test
    public void contextUtilsGiveTheNoBackupDirAndAMediaDescriptionBuilder() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getNoBackupFilesDir(), ContextUtils.getNoBackupDir(context));
        MediaDescription.Builder builder = (MediaDescription.Builder) ContextUtils.newMediaDescriptionBuilder();
        assertEquals("id", builder.setMediaId("id").build().getMediaId());
    }

    @Test
    public void getNoBackupDirFailsOnANullDir() {
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getNoBackupFilesDir() {
                return null;
            }
        };
        assertThrows(NullPointerException.class, () -> ContextUtils.getNoBackupDir(context));
    }
}
