/*
 * Handles the settings fetch result. The raw body is stored first, then parsed into AppSetting
 * items that AppSetDao saves; only after that succeeds is the pending settings timestamp saved.
 * Success, parse failure and network error all report task 1 to the UpdateChecker.
 */
package com.mivanix.wp.api;

import android.util.Log;

import com.mivanix.wp.api.fetch.FetchListener;
import com.mivanix.wp.appset.AppSetDao;
import com.mivanix.wp.storage.AppStorage;

import java.util.List;

class SettingsCallback implements FetchListener{
    final UpdateChecker owner;

    SettingsCallback(UpdateChecker owner){
        this.owner=owner;
    }

    @Override
    public void onSuccess(String response, int resultCode) {
        Log.i("Place", "result<>" + response);
        // Done before parsing, so even a body that cannot be parsed replaces the stored one.
        AppStorage.saveResponse(owner.context, AppStorage.KEY_APP_DATA, response);
        try {
            List appSetItems = ResponseParser.parseSettings(response);

            AppSetDao appSetDao = new AppSetDao(owner.context);
            appSetDao.open();
            appSetDao.saveItems(appSetItems);
            appSetDao.close();
            AppStorage.saveSettingsTimestamp(owner.settingsTimestamp, owner.context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        owner.markTaskDone(1, resultCode);
    }

    @Override
    public void onError(Exception exception, int resultCode) {
        owner.markTaskDone(1, resultCode);
    }
}
