/*
 * Default AdInstance whose lifecycle and loading hooks do nothing and whose show and canShow
 * return false; the ad classes extend it and override only what they need. It also holds numeric
 * mediation type constants, a reportId mapping from those types, and a reduceVolume/recoverVolume
 * pair that lowers the music stream and later restores the saved level.
 */
package com.ixvotec.ad;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

public class BaseAd implements AdInstance {
    public static final int MEDIATION_TYPE_GIONEE = 2005;
    public static final int MEDIATION_TYPE_MEIZU = 2006;
    public static final int MEDIATION_TYPE_OPPO = 2007;
    public static final int MEDIATION_TYPE_ZHANG_YOU = 2008;
    public static final int MEDIATION_TYPE_Tencent = 2009;

    public static final int MEDIATION_TYPE_XIAOMI_VIDEO = 2010;
    public static final int MEDIATION_TYPE_UC = 2011;
    /**
     * Written only by reduceVolume and read by recoverVolume; calling recoverVolume first restores
     * 0, the field's default.
     */
    private int savedVolume;
    private boolean logEnabled = false;

    public static final int TYPE_AD_VIDEO = 1;
    public static final int TYPE_AD_IMAGE = 2;
    public static final int MEDIATION_TYPE_GDT = 2001;
    public static final int MEDIATION_TYPE_PICKS = 2002;
    public static final int MEDIATION_TYPE_BAIDU = 2003;
    public static final int MEDIATION_TYPE_XIAOMI = 2004;
    /**
     * Starts at -1, which matches no MEDIATION_TYPE constant, so reportId would map it to 0.
     */
    public static int sMediationType = -1;
    public static final  String GDT_MEDIATION_ADAPTER_CLASS_NAME = "com.qq.e.mediation.AdmobAdapter";


    @Override
    public void setListener(RewardListener listener) {

    }

    @Override
    public  boolean show(Activity activity){
        return false;
    }

    @Override
    public  boolean canShow(){
        // Returning false means a subclass that doesn't override canShow is not reported ready by
        // AdFacade.isSomeoneReady.
        return false;
    }

    @Override
    public  void onStart(Activity activity){

    }

    @Override
    public  void onResume(Activity activity){

    }
    @Override
    public  void onPaused(Activity activity){

    }
    @Override
    public  void onStop(Activity activity){

    }
    @Override
    public  void onCreate(Activity activity){

    }
    @Override
    public  void onDestroy(Activity activity){

    }

    @Override
    public  boolean onBackPressed(){
        return false;
    }

    @Override
    public  void prepare(){

    }





    /**
     * Failures such as a missing audio service are caught and dropped, so the volume is simply
     * left as it was.
     */
    public void recoverVolume(Context context) {
        try {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

        } catch (Exception e) {
        }
    }

    public void reduceVolume(Context context) {
        try {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            this.savedVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Lowers by 2 with a floor of 1: e.g. 5 becomes 3, 2 becomes 1, 1 stays 1; a muted
            // stream at 0 is left alone.
            if (this.savedVolume > 0) {
                audio.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(this.savedVolume - 2, 1), AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            }

        } catch (Exception e) {
        }
    }

    public void showLog(String msg) {
        if (logEnabled) {
            System.out.println(getClass().getName() + "    " + msg);
        }
    }

    /**
     * Maps a mediation type to a report number, e.g. MEDIATION_TYPE_BAIDU (2003) gives 3; types
     * without a case, such as MEDIATION_TYPE_UC (2011), give 0.
     */
    public static int reportId(int mediationType) {
        switch (mediationType) {
            case MEDIATION_TYPE_BAIDU:
                return 3;
            case MEDIATION_TYPE_GDT:
                return 1;
            case MEDIATION_TYPE_GIONEE:
                return 5;
            case MEDIATION_TYPE_MEIZU:
                return 6;
            case MEDIATION_TYPE_OPPO:
                return 7;
            case MEDIATION_TYPE_PICKS:
                return 2;
            case MEDIATION_TYPE_XIAOMI:
                return 4;
            default:
                return 0;
        }
    }
}
