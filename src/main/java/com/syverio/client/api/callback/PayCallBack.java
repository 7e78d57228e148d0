package com.syverio.client.api.callback;

/**
 * 支付回调，XGChannel.pay 只负责传递给渠道
 */
public interface PayCallBack {
}
