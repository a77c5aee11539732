/*
 * Holds numeric ids for native configuration modules and their parameters, plus static getters and
 * setters that pass those ids to UspCfg. Every method looks up UspSys.getInitialInstanceId() on
 * each call, so reads and writes always target that instance. cfgId picks the module and paramType
 * the parameter within it, and the array variants add an element index. Return values come
 * straight from UspCfg.
 */
package com.huawei.rcs.caassys;

import com.huawei.usp.UspCfg;
import com.huawei.usp.UspSys;

public class CaasCfg {
  /**
   * Module ids such as this one, 10 and 8 below are passed as cfgId; CaasSockCfg passes
   * CAAS_CFGID_USOCK on every call.
   */
  public static final int CAAS_CFGID_UMME = 40;

  public static final int CAAS_CFGID_UMEDIA_RMT = 10;

  // USOCK 模块
  public static final int CAAS_CFGID_USOCK = 8;

  public static final int CAAS_USOCK_CFG_TLS_MODE = 17;

  public static final int CAAS_UMME_CFG_PAUSE_MODE = 0; // 表示rtp周期性发送数据

  public static final int CAAS_UMME_CFG_HME_LOGPATH = 1; // 媒体引擎日志路径配置

  public static final int CAAS_UMME_CFG_LOCAL_VIDEO_ENCODE_MODE = 2; // 本地视频编码CIF的处理模式

  public static final int CAAS_UMME_CFG_LOCAL_ASSIST_ENCODE_MODE = 3; // 本地辅流编码D1的处理模式

  public static final int CAAS_UMME_CFG_LOCAL_VIDEO_DISPLAY_MODE = 4; // 本地视频CIF显示的处理模式

  public static final int CAAS_UMME_CFG_REMOTE_VIDEO_DISPLAY_MODE = 5; // 远端视频CIF显示的处理模式

  public static final int CAAS_UMME_CFG_LOCAL_ASSIST_DISPLAY_MODE = 6; // 本地辅流D1显示的处理模式

  public static final int CAAS_UMME_CFG_REMOTE_ASSIST_DISPLAY_MODE = 7; // 远端辅流D1显示的处理模式

  public static final int CAAS_UREG_CFG_DNS_TYPE = 49; // dns类型

  public static final int CAAS_UCFG_TYPE_REG = 3;

  /**
   * DNS query kinds numbered 0 to 3; they overlap numerically with parameter ids such as
   * CAAS_UMEDIA_RMT_CFG_NAME_MIN_PORT, so only the argument position tells them apart.
   */
  public static final int CAAS_UCFG_DNS_QUERY_TYPE_NAPTR_REQ = 0x00;

  public static final int CAAS_UCFG_DNS_QUERY_TYPE_SRV_REQ = 0x01;

  public static final int CAAS_UCFG_DNS_QUERY_TYPE_A_REQ = 0x02;

  public static final int CAAS_UCFG_DNS_QUERY_TYPE_SRVA_REQ = 0x03;

  public static final int CAAS_UMEDIA_RMT_CFG_NAME_MIN_PORT = 0;

  public static final int CAAS_UMEDIA_RMT_CFG_NAME_MAX_PORT = 1;

  /**
   * Video mode values 0 to 3; like the DNS kinds, they share numbers with other constants, so the
   * argument they are passed in decides their meaning.
   */
  public static final int CAAS_UMME_CFG_VIDEO_MODE_NONE = 0; // 使用源视频分辨率

  public static final int CAAS_UMME_CFG_VIDEO_MODE_PAD = 1; // 按照4:3填充

  public static final int CAAS_UMME_CFG_VIDEO_MODE_CROP = 2; // 按照4:3裁剪

  public static final int CAAS_UMME_CFG_VIDEO_MODE_ORIG = 3; // 保持源分辨率

  /**
   * TLS version values; no constant here takes the value 1.
   */
  public static final int EN_CAAS_UTLS_METHOD_VER1_0 = 0;

  public static final int EN_CAAS_UTLS_METHOD_VER1_2 = 2;

  /**
   * Reads one string element; index selects the element inside an array-type parameter.
   */
  public static String arrayGetString(int cfgId, int index, int paramType) {
    int instanceId = UspSys.getInitialInstanceId();
    return UspCfg.arrayGetString(instanceId, cfgId, index, paramType);
  }

  public static int arrayGetUint(int cfgId, int index, int paramType) {
    int instanceId = UspSys.getInitialInstanceId();
    return UspCfg.arrayGetUint(instanceId, cfgId, index, paramType);
  }

  public static int arraySetString(int cfgId, int index, int paramType, String value) {
    int instanceId = UspSys.getInitialInstanceId();
    return UspCfg.arraySetString(instanceId, cfgId, index, paramType, value);
  }

  /**
   * Writes value to the element at index and returns UspCfg's status.
   */
  public static int arraySetUint(int cfgId, int index, int paramType, int value) {
    int instanceId = UspSys.getInitialInstanceId();
    return UspCfg.arraySetUint(instanceId, cfgId, index, paramType, value);
  }

  public static String getString(int cfgId, int paramType) {
    int instanceId = UspSys.getInitialInstanceId();
    return UspCfg.getString(instanceId, cfgId, paramType);
  }

  public static int getUint(int cfgId, int paramType) {
    int instanceId = UspSys.getInitialInstanceId();
    return UspCfg.getUint(instanceId, cfgId, paramType);
  }

  /**
   * policy is a char and is passed to UspCfg unchanged.
   */
  public static int setPolicy(int cfgId, int paramType, char policy) {
    int instanceId = UspSys.getInitialInstanceId();
    return UspCfg.setPolicy(instanceId, cfgId, paramType, policy);
  }

  public static int setString(int cfgId, int paramType, String value) {
    int instanceId = UspSys.getInitialInstanceId();
    return UspCfg.setString(instanceId, cfgId, paramType, value);
  }

  public static int setUint(int cfgId, int paramType, int value) {
    int instanceId = UspSys.getInitialInstanceId();
    return UspCfg.setUint(instanceId, cfgId, paramType, value);
  }
}
