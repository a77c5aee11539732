/*
 * Stand-in for the calling SDK's message callback (com.huawei.usp, a vendor library that can't be
 * had): a module's handler for messages that arrive from the stack.
 */
package com.huawei.usp;

public interface UspSysCb {
    int onRecvMsg(UspMessage msg);
}
