// Stand-in for Huawei's games Player (not served by any registry): a plain player value class.
package com.huawei.hms.jos.games.player;

public class Player {
    private final String openId;
    private final String displayName;
    private final String unionId;
    private final String accessToken;

    public Player(String openId, String displayName, String unionId, String accessToken) {
        this.openId = openId;
        this.displayName = displayName;
        this.unionId = unionId;
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getOpenId() {
        return openId;
    }
}
