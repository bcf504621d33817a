/*
 * Holds three string resource IDs; the private constructor blocks any instance.
 */
package com.ixvotec.ad;

public final class R$string {
    public static final int app_name = 2131624037;
    public static final int ok = 2131624384;
    public static final int only_for_specific_user = 2131624385;
    
    private R$string() {}
}
