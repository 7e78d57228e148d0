package com.syverio.client.api.entity;

/**
 * 角色信息
 */
public class RoleInfo {
}
