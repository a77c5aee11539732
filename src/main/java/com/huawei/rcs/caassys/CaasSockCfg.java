/*
 * Reads and writes proxy settings in the USOCK configuration module. Every call passes
 * CaasCfg.CAAS_CFGID_USOCK as cfgId and the instance from UspSys.getInitialInstanceId(); paramType
 * is one of the USOCK_CFG_PROXY constants below.
 */
package com.huawei.rcs.caassys;

import com.huawei.usp.UspCfg;
import com.huawei.usp.UspSys;

public class CaasSockCfg {
  /**
   * 代理工作模式（0：不使用代理；1：认证代理；2：非认证代理；3：弱认证代理；5：复选模式）
   */
  public static final int USOCK_CFG_PROXY_MODE = 10;

  /**
   * 代理认证域
   */
  public static final int USOCK_CFG_PROXY_DOMAIN = 11;

  /**
   * 代理认证名
   */
  public static final int USOCK_CFG_PROXY_NAME = 12;

  /**
   * 代理认证密码
   */
  public static final int USOCK_CFG_PROXY_PASSWD = 13;

  /**
   * 代理服务器IP地址
   */
  public static final int USOCK_CFG_PROXY_SERVER_IP = 14;

  /**
   * 代理服务器端口号
   */
  public static final int USOCK_CFG_PROXY_SERVER_PORT = 15;

  public static String getString(int paramType) {
    int instanceId = UspSys.getInitialInstanceId();
    return UspCfg.getString(instanceId, CaasCfg.CAAS_CFGID_USOCK, paramType);
  }

  public static int getUint(int paramType) {
    int instanceId = UspSys.getInitialInstanceId();
    return UspCfg.getUint(instanceId, CaasCfg.CAAS_CFGID_USOCK, paramType);
  }

  public static int setString(int paramType, String value) {
    int instanceId = UspSys.getInitialInstanceId();
    return UspCfg.setString(instanceId, CaasCfg.CAAS_CFGID_USOCK, paramType, value);
  }

  /**
   * Returns UspCfg's status; for USOCK_CFG_PROXY_MODE, value is one of the codes listed on that
   * constant, such as 2 for an unauthenticated proxy.
   */
  public static int setUint(int paramType, int value) {
    int instanceId = UspSys.getInitialInstanceId();
    return UspCfg.setUint(instanceId, CaasCfg.CAAS_CFGID_USOCK, paramType, value);
  }
}
