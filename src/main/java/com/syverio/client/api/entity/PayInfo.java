package com.syverio.client.api.entity;

/**
 * 支付信息
 */
public class PayInfo {
}
