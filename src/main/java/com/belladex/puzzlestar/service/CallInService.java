package com.belladex.puzzlestar.service;

import com.huawei.rcs.RCSServiceEx;

/**
 * 通话后台服务，MyApplication 以 action "cn.sccl.app.tel.homesick.service.CallInService" 启动。
 */
public class CallInService extends RCSServiceEx {
}
