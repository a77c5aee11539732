package cn.elviren.lib.app;

/**
 * 注意：此类由Android系统自动生成，请勿手动修改或创建
 */
public final class R {
}
