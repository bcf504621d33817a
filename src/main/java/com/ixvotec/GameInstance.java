/*
 * Lazily creates one process-wide GameInstance under the class lock. It hands out that instance's
 * single PublicMethodImpl as the IPublicMethod, and the player id kept in DataConfig.
 */
package com.ixvotec;

import com.ixvotec.pay.DataConfig;

public class GameInstance {
    private static GameInstance inst;
    private final IPublicMethod iPublicMethod = new PublicMethodImpl();

    public static synchronized GameInstance getInst() {
        if (inst == null) {
            inst = new GameInstance();
        }
        return inst;
    }

    public IPublicMethod getiPublicMethod() {
        return iPublicMethod;
    }

    /**
     * The player id that the order check sends under DataConfig.userId_key.
     */
    public String getUserId() {
        return DataConfig.userId_value;
    }
}
