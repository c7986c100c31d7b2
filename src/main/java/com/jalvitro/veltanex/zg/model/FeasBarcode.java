package com.jalvitro.veltanex.zg.model;

/**
 * 客户绑定的条码
 */
public class FeasBarcode {
}
