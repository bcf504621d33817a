/*
 * Keeps up to three payment agents in a fixed array and passes each activity lifecycle event and
 * purchase call on to every agent that is present. A subclass supplies the agents through the
 * three factory methods, and init() stores them in the array. Any call made before init() finds
 * only null slots and does nothing. onCreate also starts one more agent, obtained from
 * GameInstance, that is kept outside the array.
 */
package com.ixvotec.pay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ixvotec.GameInstance;

public abstract class AbsPayAgentHolder {

    /**
     * Slot 0 holds the SMS agent, slot 1 the third-party agent and slot 2 the agent from
     * getXMWechatPay. Each forwarding loop visits the slots in this order and skips empty ones.
     */
    private PayAgent[] agents = new PayAgent[3];


    /**
     * This method and each forwarding method below it use the same loop, so a slot whose factory
     * returned null is skipped silently.
     */
    public void NeedBudanLogic() {
        for (PayAgent agent : agents) {
            if (agent != null) {
                agent.NeedBudanLogic();
            }
        }
    }


    public void exitBaidu(Activity activity) {
        for (PayAgent agent : agents) {
            if (agent != null) {
                agent.exitBaidu(activity);
            }
        }
    }

    public void exitGame(Activity activity) {
        for (PayAgent agent : agents) {
            if (agent != null) {
                agent.exitGame(activity);
            }
        }
    }

    public String[] getSyncReqArgs() {
        // Asks the factory again instead of reading slot 1, so this works before init() and
        // returns null when the subclass has no third-party agent.
        PayAgent payAgent = getThirdPartyPay();
        if (payAgent != null) {
            return payAgent.getSyncReqArgs();
        }
        return null;
    }

    /**
     * Calling this again replaces every slot with a fresh factory result. Call it before onCreate,
     * otherwise no agent receives onCreate.
     */
    public void init() {
        agents[0] = getSMSPay();
        agents[1] = getThirdPartyPay();
        agents[2] = getXMWechatPay();
    }


    public void initChinaMobileApp(Activity activity) {
        // This agent is not stored in agents, so it gets onCreate here but none of the other
        // forwarded calls.
        PayAgent myPayAgent = GameInstance.getInst().getiPublicMethod().getChinaMobileAgent();
        if (myPayAgent != null) {
        	Log.d("chengfeng","agent name " + myPayAgent.getClass().getSimpleName() + ",");
            myPayAgent.onCreate(activity);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (PayAgent agent : agents) {
            if (agent != null) {
                agent.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * 消耗之前购买的东西
     * @param productId 商品id
     * @param amount 数量
     */
    public void onConsume(boolean isConsumable,String productId, int amount) {
        for (PayAgent agent : agents) {
            if (agent != null) {
                agent.onConsume(isConsumable,productId, amount);
            }
        }
    }

    public void onCreate(Activity activity) {
        for (PayAgent agent : agents) {
            if (agent != null) {
                agent.onCreate(activity);
            }
        }
        // Runs after every array agent has handled onCreate.
        initChinaMobileApp(activity);
    }

    public void onDestroy(Activity activity) {
        for (PayAgent agent : agents) {
            if (agent != null) {
                agent.onDestroy(activity);
            }
        }
    }

    public void onNewIntent(Intent intent) {
        for (PayAgent agent : agents) {
            if (agent != null) {
                agent.onNewIntent(intent);
            }
        }
    }

    public void onPause(Activity activity) {
        for (PayAgent agent : agents) {
            if (agent != null) {
                agent.onPause(activity);
            }
        }
    }

    public void onPlayState(boolean isPlaying) {
        for (PayAgent agent : agents) {
            if (agent != null) {
                agent.onPlayState(isPlaying);
            }
        }
    }

    public void onRestart(Activity activity) {
        for (PayAgent agent : agents) {
            if (agent != null) {
                agent.onRestart(activity);
            }
        }
    }

    public void onResume(Activity activity) {
        for (PayAgent agent : agents) {
            if (agent != null) {
                agent.onResume(activity);
            }
        }
    }

    public void onStart(Activity activity) {
        for (PayAgent agent : agents) {
            if (agent != null) {
                agent.onStart(activity);
            }
        }
    }

    public void onStop(Activity activity) {
        for (PayAgent agent : agents) {
            if (agent != null) {
                agent.onStop(activity);
            }
        }
    }

    /**
     * 查询所有已经购买的商品信息
     */
    public void queryAllPurchases() {
        for (PayAgent agent : agents) {
            if (agent != null) {
                agent.queryAllPurchases();
            }
        }
    }

    /**
     * 获得应用商店的支付代理类
     */
    public abstract PayAgent getThirdPartyPay();

    /**
     * 获得运营商支付代理类
     */
    public abstract PayAgent getSMSPay();

    /**
     * The default leaves slot 2 empty unless a subclass overrides it.
     */
    public PayAgent getXMWechatPay() {
        return null;
    }//默认

    public abstract void generateProductInfo();

}
