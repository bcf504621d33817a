// Stand-in for Huawei's PlayersClient (not served by any registry): players built from the signed-in account.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

public class PlayersClient {
    private static int playerAge = 18;

    public static void setPlayerAge(int age) {
        playerAge = age;
    }

    /**
     * Unlike Huawei's server-backed client, this stub builds the player from the signed-in
     * account, with the openId's hash as token.
     */
    public Task<Player> getGamePlayer() {
        AuthAccount account = AccountAuthManager.getSignedInAccount();
        if (account == null) {
            return Task.forException(new ApiException(7013));
        }
        String openId = account.getOpenId();
        return Task.forResult(new Player(openId, account.getDisplayName(), openId,
                Integer.toHexString(openId.hashCode())));
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        AuthAccount account = AccountAuthManager.getSignedInAccount();
        return Task.forResult(new PlayerExtraInfo(playerAge > 0, playerAge >= 18,
                account != null ? account.getOpenId() : null, 0));
    }
}
