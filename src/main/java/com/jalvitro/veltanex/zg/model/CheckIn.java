package com.jalvitro.veltanex.zg.model;

/**
 * 签到记录
 */
public class CheckIn {
}
