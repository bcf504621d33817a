/*
 * Lazily created singleton holder that supplies the agents for the base class. Only the
 * third-party slot gets an agent here: the instance from HwGlobalPayAgent.getInstance(). The SMS
 * and inherited default slots stay null.
 */
package com.ixvotec.pay;

/**
 * 支付代理类
 */
public class PayAgentHolder extends AbsPayAgentHolder {

    /**
     * 单例持有类
     */
    static final class Holder {
        /**
         * The JVM initializes this nested class once, on the first createInstance call, so every
         * caller gets the same instance.
         */
        public static final AbsPayAgentHolder Instance = new PayAgentHolder();
    }

    /**
     * 创建实例
     * @return super
     */
    public static AbsPayAgentHolder createInstance() {
        return Holder.Instance;
    }


    /**
     * 生成商品列表
     */
    public void generateProductInfo() {
        // isSupportThirdPartyPay always returns true, so the product list is always generated.
        if (isSupportThirdPartyPay()) {
            ProductInfoGenerator.generateProductInfo();
        }
    }

    /**
     * 获取SMS计费代理
     *
     * @return 返回null
     */
    public PayAgent getSMSPay() {
        return null;
    }


    /**
     * 获取Third第三方计费代理
     */
    public PayAgent getThirdPartyPay() {
        return HwGlobalPayAgent.getInstance();
    }

    /**
     * 判断是否支持第三方支付
     *
     * @return 默认返回true
     */
    public static boolean isSupportThirdPartyPay() {
        return true;
    }

    /**
     * 判断是否支持移动支付
     *
     * @return 默认返回false
     */
    public static boolean isSupportMobilePay() {
        return false;
    }
}
