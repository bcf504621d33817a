package com.ixvotec.cloud;

import android.content.Context;

import com.ixvotec.BaseApplication;

/**
 * The game's cloud settings as kept on the device: one SharedPreferences file per config type,
 * each value under "section.key".
 */
public class CloudConfig {
    private static CloudConfig instance;

    public static synchronized CloudConfig getInstance() {
        if (instance == null) {
            instance = new CloudConfig();
        }
        return instance;
    }

    /**
     * The int stored under section/key in config configType, or defValue when it is absent.
     */
    public int getIntValue(int configType, String section, String key, int defValue) {
        return BaseApplication.getContext()
                .getSharedPreferences("cloud_config_" + configType, Context.MODE_PRIVATE)
                .getInt(section + "." + key, defValue);
    }
}
