package com.mivanix.wp.appset;

import com.mivanix.wp.SiteTest;
import com.mivanix.wp.api.AppSettings;
import com.mivanix.wp.storage.AppStorage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class AppUpdateTest extends SiteTest {

    /** After an app update the bundled settings come back and the next sync fetches the server's again. */
    @Test
    public void appUpdateResetsTimestampsSoNextSyncFetches() throws Exception {
        server.setSetting("TXT_ACTT", "Site title");
        sync();
        AppSettings settings = new AppSettings(app);
        assertEquals("Site title", settings.getActionBarTitle());

        AppStorage.setAppSetDbVersion(0, app); // the stored version is the one before the update
        assertNotEquals("Site title", settings.getActionBarTitle());
        sync();
        assertEquals("Site title", settings.getActionBarTitle());
    }
}
