// Stand-in for Huawei's AdParam (not served by any registry): an empty ad request made by its Builder.
package com.huawei.hms.ads;

public class AdParam {
    private AdParam() {
    }

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
