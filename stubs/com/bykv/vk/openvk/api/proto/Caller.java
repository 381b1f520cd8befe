// Stand-in for the GroMore mediation bridge's Caller (Pangle/GroMore, which no registry here serves):
// one side of an adapter bridge, called with an event or method code and its values.
package com.bykv.vk.openvk.api.proto;

public interface Caller {
    <T> T call(int code, ValueSet values, Class<T> type);
}
