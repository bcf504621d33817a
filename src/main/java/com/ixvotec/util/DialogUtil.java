package com.ixvotec.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixvotec.ad.R$drawable;
import com.ixvotec.ad.R$string;

public class DialogUtil {

    /**
     * Tells an underage player that the game is only for players of at least the given age.
     */
    public static void showOnlyForSpecificUserDialog(Activity activity, int age) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R$string.app_name)
                .setMessage(activity.getString(R$string.only_for_specific_user, age))
                .setPositiveButton(R$string.ok, null)
                .show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setBackgroundResource(R$drawable.ad_corners_button);
    }
}
