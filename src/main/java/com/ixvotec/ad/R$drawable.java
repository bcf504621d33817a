/*
 * Holds a drawable resource ID; the private constructor blocks instances.
 */
package com.ixvotec.ad;

public final class R$drawable {
    public static final int ad_corners_button = 2131230800;
    
    private R$drawable() {}
}
